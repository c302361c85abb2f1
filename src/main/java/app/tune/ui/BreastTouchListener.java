/*
 * Shows the unfiltered originalPreview while a finger is down and hides it on ACTION_UP. Returning
 * true claims the gesture so the up event arrives.
 */
package app.tune.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixnoria.Tune_Breast;

public final class BreastTouchListener implements View.OnTouchListener {
    public final Tune_Breast breast;

    public BreastTouchListener(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        breast.originalPreview.setVisibility(View.VISIBLE);
        
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            breast.originalPreview.setVisibility(View.GONE);
        }
        return true;
    }
}
