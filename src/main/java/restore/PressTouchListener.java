package restore;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torriria.restore.RestorePic;

public final class PressTouchListener implements View.OnTouchListener {
    public final RestorePic restorePic;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions are ignored.
        int action = event.getAction();
        if (action != 0) {
            if (action == 1) {
                Log.d("CutCutActivity", " MotionEvent.ACTION_UP:");
                this.restorePic.applyMaskToBitmap();
            }
        } else {
            Log.d("CutCutActivity", " MotionEvent.ACTION_DOWN");
            this.restorePic.clearMaskPixels();
        }

        // Returning true consumes the gesture, so the later events, including UP, reach this
        // listener.
        return true;
    }

    public PressTouchListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
