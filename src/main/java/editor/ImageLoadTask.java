/*
 * Decodes and scales the chosen photo on a worker thread, stores it on the activity and then
 * dismisses the progress dialog, whose dismiss listener picks up the result.
 */
package editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.alrarix.edits.salon.Editor_Main;

import util.UriPathResolver;

/**
 * Worker-thread load of the photo ("path:x:y:w:h" from the crop screen), fitted into the screen
 * area above the bars, into backgroundBitmap. Dismissing the dialog hands over to
 * LoadDismissListener; a failed load leaves backgroundBitmap null.
 */
public final class ImageLoadTask implements Runnable {
    public final Editor_Main activity;
    public final String path;
    public final ProgressDialog dialog;

    public ImageLoadTask(Editor_Main activity, String path, ProgressDialog dialog) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = UriPathResolver.decodeBitmap(path, activity);
            if (bitmap != null) {
                // Scaled to the screen width and the space above the bars; a failed decode skips
                // scaling.
                bitmap = UriPathResolver.scaleBitmap(bitmap, (int) activity.screenWidth, (int) activity.bottomOffset);
            }
            // Set before dismiss, so the dismiss listener reads the finished bitmap.
            activity.backgroundBitmap = bitmap;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Reached on every path, so the dismiss listener always runs and decides what follows.
        dialog.dismiss();
    }
}
