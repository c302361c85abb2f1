/*
 * Shows originalImage, the unedited scaled picture, while a finger is down and hides it on
 * ACTION_UP. Returning true claims the gesture so the up event arrives.
 */
package app.tune.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixnoria.Tune_Manual;

public final class ManualTouchListener implements View.OnTouchListener {
    public final Tune_Manual manual;

    public ManualTouchListener(Tune_Manual manual) {
        this.manual = manual;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        manual.originalImage.setVisibility(View.VISIBLE);
        
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            manual.originalImage.setVisibility(View.GONE);
        }
        return true;
    }
}
