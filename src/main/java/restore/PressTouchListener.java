/*
 * Ties touches on a view to the restore screen. Pressing down clears the mask pixels, and lifting
 * applies the mask to the bitmap.
 */
package restore;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torriria.restore.RestorePic;

public final class PressTouchListener implements View.OnTouchListener {
    public final RestorePic restorePic;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Other actions are ignored.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                Log.d("CutCutActivity", " MotionEvent.ACTION_UP:");
                this.restorePic.applyMaskToBitmap();
            }
        } else {
            Log.d("CutCutActivity", " MotionEvent.ACTION_DOWN");
            this.restorePic.clearMaskPixels();
        }

        // Returning true consumes every event, including ignored ones, so this view keeps
        // receiving the rest of the gesture.
        return true;
    }

    public PressTouchListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
