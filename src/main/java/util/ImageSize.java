/*
 * Reads only the header through inJustDecodeBounds, so no pixel memory is allocated. BitmapFactory
 * reports -1 as the size when decoding fails, and the fields keep that value.
 */
package util;

import android.graphics.BitmapFactory;

/**
 * Width and height of an image file, read without decoding its pixels (-1 when unreadable).
 */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
