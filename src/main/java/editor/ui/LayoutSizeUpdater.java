/*
 * Resizes the editor's capture view to a square based on the container's shorter side minus a
 * margin, then requests a layout pass.
 */
package editor.ui;

import com.editor.txt.Editor_Text;
import com.talsanor.man.fit.body.photo.editor.R;

public final class LayoutSizeUpdater implements Runnable {
    public final Editor_Text editor;

    public LayoutSizeUpdater(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        int height;
        int width;

        // Square the view to the container's shorter side, minus a margin
        if (editor.containerView.getHeight() > editor.containerView.getWidth()) {
            // Example with a 1080×1920 container and a 40px margin: the width is shorter, so both
            // sides become 1040. getDimension returns a float that the cast truncates.
            height = editor.containerView.getWidth() - (int) editor.getResources().getDimension(R.dimen.svalue3);
            width = editor.containerView.getWidth() - (int) editor.getResources().getDimension(R.dimen.svalue3);
        } else {
            height = editor.containerView.getHeight() - (int) editor.getResources().getDimension(R.dimen.svalue3);
            width = editor.containerView.getHeight() - (int) editor.getResources().getDimension(R.dimen.svalue3);
        }

        editor.captureView.getLayoutParams().height = height;
        editor.captureView.getLayoutParams().width = width;
        // Changing the layout params alone does not resize the view; requestLayout applies the new
        // size.
        editor.captureView.requestLayout();
    }
}
