/*
 * Static fields with no synchronisation; they start null, zero or false and keep their values for
 * the life of the process.
 */
package util;

import android.graphics.Bitmap;

/**
 * The image shared by the body tune screens: the hub puts its image in bitmap, each tool edits
 * bitmap and leaves its result there.
 */
public final class ImageHolder {
    public static Bitmap bitmap;
    public static Bitmap loadedImage;
    public static int screenWidth;
    public static int screenHeight;
    public static boolean isEditing;

    private ImageHolder() {
    }
}
