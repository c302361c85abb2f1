/*
 * Turns the editor's capture view into a bitmap and stores it in the shared static
 * Editor_Main.savedStickerBitmap, then dismisses the progress dialog. It tries the view's drawing
 * cache first and, if that leaves the field null, draws the view onto a fresh ARGB_8888 bitmap
 * instead. Failures in either step are only printed, so the dialog is dismissed even when no
 * bitmap is produced.
 */
package editor.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.editor.txt.Editor_Text;
import com.alrarix.edits.salon.Editor_Main;

public final class BitmapCaptureTask implements Runnable {
    public final Editor_Text editor;
    public final ProgressDialog dialog;

    public BitmapCaptureTask(Editor_Text editor, ProgressDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            // The drawing cache is switched on only for this read and switched off right after;
            // getDrawingCache can return null, in which case createBitmap throws and control falls
            // to the catch.
            editor.captureView.setDrawingCacheEnabled(true);
            Editor_Main.savedStickerBitmap = Bitmap.createBitmap(editor.captureView.getDrawingCache());
            editor.captureView.setDrawingCacheEnabled(false);
        } catch (Error | Exception e) {
            try {
                e.printStackTrace();
            } catch (Error | Exception ignored) {
                try {
                    ignored.printStackTrace();
                } catch (Error | Exception fatal) {
                    fatal.printStackTrace();
                }
            }
        }

        // Fall back to drawing the view onto a new bitmap when the drawing cache failed
        if (Editor_Main.savedStickerBitmap == null) {
            try {
                // The bitmap takes the view's current size, so a view that has not been laid out
                // yet (width or height 0) makes createBitmap throw, and the field stays null.
                Editor_Main.savedStickerBitmap = Bitmap.createBitmap(editor.captureView.getWidth(), editor.captureView.getHeight(), Bitmap.Config.ARGB_8888);
                editor.captureView.draw(new Canvas(Editor_Main.savedStickerBitmap));
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every path, so any dismiss listener on this dialog sees whatever bitmap, if any,
        // was stored above.
        dialog.dismiss();
    }
}
