/*
 * Redoes one mask step. It moves the newest bitmap from the redo stack onto the undo stack and
 * redraws the mask canvas from it. It then refreshes the image for the current mode and updates
 * the undo and redo buttons.
 */
package restore;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.torriria.restore.RestorePic;

public final class RedoClickListener implements View.OnClickListener {
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        if (pic.redoStack.size() > 0) {
            // The canvas is cleared first, so the redone bitmap replaces the current mask instead
            // of drawing over it.
            pic.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Bitmap bitmap = pic.redoStack.pop();
            pic.undoStack.push(bitmap);
            pic.maskCanvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        }

        // This runs even when the redo stack was empty.
        if (pic.mode == pic.restoreMode) {
            pic.applyMaskToBitmap();
        } else {
            pic.clearMaskPixels();
        }

        pic.updateUndoRedoButtons();
    }

    public RedoClickListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
