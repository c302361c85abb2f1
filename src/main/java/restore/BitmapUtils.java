/*
 * Decodes an image file at a reduced size and turns it upright according to its EXIF orientation
 * tag. A first decode reads only the bounds to get the pixel size, and an integer sample size is
 * picked from the requested limits. A second decode then produces the pixels, and they are rotated
 * through a matrix when the tag asks for 90, 180 or 270 degrees.
 */
package restore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

public final class BitmapUtils {
    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        int sampleSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (height > reqHeight || width > reqWidth) {
            // Use the larger of the two ratios so the result fits both limits
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            // The ratios are rounded, not rounded up. Example: 4000x3000 with limits 1000x1000
            // gives ratios 4 and 3, so sampleSize is 4 and the result is about 1000x750. A ratio
            // of 1.4 rounds to 1, so the result can exceed the limits.
            sampleSize = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio > sampleSize) {
                sampleSize = heightRatio;
            }
        } else {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        int rotation = 0;
        // The same options object is reused, so bounds-only mode must be switched off here or the
        // next decode would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        try {
            // Any other orientation value, including the mirrored ones, leaves rotation at 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
        } catch (IOException e) {
            // A file whose EXIF can't be read is only logged and still decoded, without rotation.
            Log.e("BitmapUtils", new StringBuilder("Failed rotation ").append(e.getMessage()).toString());
        }
        if (rotation <= 0) {
            return BitmapFactory.decodeFile(path, options);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotation);
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        // Filtering is on for the rotated copy. For 90 and 270 degrees, width and height swap in
        // the result.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    }
}
