/*
 * Undoes one mask step. It moves the newest undo bitmap to the redo stack and redraws the mask
 * canvas from the next one down, or from originalBitmap when none is left. It then refreshes the
 * image for the current mode and the undo and redo buttons.
 */
package restore;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.torriria.restore.RestorePic;

public final class UndoClickListener implements View.OnClickListener {
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        if (pic.undoStack.size() > 0) {
            pic.maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            pic.redoStack.push(pic.undoStack.pop());
            // Example: with two saved steps, one undo redraws the first. A second undo empties the
            // stack and draws originalBitmap as the base.
            if (pic.undoStack.empty()) {
                pic.maskCanvas.drawBitmap(pic.originalBitmap, 0.0F, 0.0F, null);
            } else {
                pic.maskCanvas.drawBitmap(pic.undoStack.peek(), 0.0F, 0.0F, null);
            }
        }

        if (pic.mode == pic.restoreMode) {
            pic.applyMaskToBitmap();
        } else {
            pic.clearMaskPixels();
        }

        pic.updateUndoRedoButtons();
    }

    public UndoClickListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
