/*
 * Turns picked images into file paths and screen-sized bitmaps. decodeBitmap splits the crop
 * string, resolves the path with getPath, decodes near the screen's longer side with
 * decodeSampledBitmap, cuts the crop fractions and, only when the result is larger than the
 * screen, fits it with scaleBitmap.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The app's one path and bitmap helper.
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }

    /**
     * The file path a uri stands for: a plain path (no scheme) comes back as it was written, a
     * file uri gives its path, a content uri the DATA column of its row. Null when there is none.
     */
    public static String getPath(Uri uri, Context context) {
        if (uri.getScheme() == null) {
            return uri.toString();
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The cursor is closed by try-with-resources. A null cursor, no rows or any query
        // exception all give null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFilePath(Uri uri, Context context) {
        return getPath(uri, context);
    }

    /**
     * The part of an image named by "path:x:y:w:h" (the crop screen's result: x, y, w, h are
     * fractions of the image; the path may hold ':' itself), decoded at about screen size and no
     * larger than the screen.
     */
    public static Bitmap decodeBitmap(String imagePath, Context context) {
        float[] crop = new float[4];
        int end = imagePath.length();
        // Reads the four fields from the right, so colons inside the path survive:
        // "/a:b/img.jpg:0.1:0.2:0.5:0.5" gives crop 0.1, 0.2, 0.5, 0.5 and path "/a:b/img.jpg".
        for (int i = 3; i >= 0; i--) {
            int colon = imagePath.lastIndexOf(':', end - 1);
            crop[i] = Float.parseFloat(imagePath.substring(colon + 1, end));
            end = colon;
        }
        int screenW = context.getResources().getDisplayMetrics().widthPixels;
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = decodeSampledBitmap(getFilePath(Uri.parse(imagePath.substring(0, end)), context), Math.max(screenW, screenH));
        // Fractions of the decoded size, truncated: a 1000x800 decode with 0.1, 0.2, 0.5, 0.5
        // gives x 100, y 160 and size 500x400.
        Bitmap part = Bitmap.createBitmap(bitmap, (int) (crop[0] * bitmap.getWidth()), (int) (crop[1] * bitmap.getHeight()),
                (int) (crop[2] * bitmap.getWidth()), (int) (crop[3] * bitmap.getHeight()));
        // Only shrinks; a part within the screen is returned as cut.
        return part.getWidth() > screenW || part.getHeight() > screenH ? scaleBitmap(part, screenW, screenH) : part;
    }

    /**
     * Decodes the image at path with the largest power-of-two sample size that keeps its longer
     * side at least maxSide pixels (so an image already smaller is decoded whole).
     */
    public static Bitmap decodeSampledBitmap(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Integer halving: a longer side of 4000 with maxSide 1080 tries 2000 (kept, sample 2),
        // then 1000 (below 1080, stop), so the image decodes at 2000.
        while (longerSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, to the largest size that fits in width x height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Example: 2000x1000 into 1080x1920 takes min(0.54, 1.92) = 0.54, giving 1080x540.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
