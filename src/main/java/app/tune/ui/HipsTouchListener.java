/*
 * Shows the unfiltered originalPreview while a finger is down and hides it on ACTION_UP. Returning
 * true claims the gesture so the up event arrives.
 */
package app.tune.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixnoria.Tune_Hips;

public final class HipsTouchListener implements View.OnTouchListener {
    public final Tune_Hips hips;

    public HipsTouchListener(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        hips.originalPreview.setVisibility(View.VISIBLE);
        
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            hips.originalPreview.setVisibility(View.GONE);
        }
        return true;
    }
}
