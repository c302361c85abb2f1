/*
 * Finishes the photo load once the progress dialog closes: with no bitmap the editor ends with a
 * message; otherwise the photo is shown and the sticker canvas is sized to it.
 */
package editor;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alrarix.edits.salon.Editor_Main;
import com.talsanor.man.fit.body.photo.editor.R;

/**
 * Runs when the load dialog closes: shows the photo and gives the canvas the photo's pixel size
 * (the sticker tools take canvas pixels for photo pixels). Without a photo the editor closes.
 */
public final class LoadDismissListener implements DialogInterface.OnDismissListener {
    public final Editor_Main activity;

    public LoadDismissListener(Editor_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Null means the decode failed, ran out of memory or returned nothing.
        if (activity.backgroundBitmap == null) {
            Toast.makeText(activity, R.string.loaderror, Toast.LENGTH_LONG).show();
            activity.finish();
            // Returning stops any view from being touched after finish.
            return;
        }
        activity.userBitmapView.setImageBitmap(activity.backgroundBitmap);
        ViewGroup.LayoutParams params = activity.stickerCanvasLayout.getLayoutParams();
        // Exact pixel sizes make canvas coordinates match photo pixels one to one; the parameters
        // must be set back for the new size to apply.
        params.width = activity.backgroundBitmap.getWidth();
        params.height = activity.backgroundBitmap.getHeight();
        activity.stickerCanvasLayout.setLayoutParams(params);
    }
}
