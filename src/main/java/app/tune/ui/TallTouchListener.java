/*
 * While pressed, shows secondaryTallView in place of mainTallView and swaps back on ACTION_UP.
 * INVISIBLE keeps mainTallView's space in the layout, so nothing shifts. Returning true keeps the
 * later events of the gesture coming here.
 */
package app.tune.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixnoria.Tune_Tall;

public final class TallTouchListener implements View.OnTouchListener {
    public final Tune_Tall tall;

    public TallTouchListener(Tune_Tall tall) {
        this.tall = tall;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        tall.secondaryTallView.setVisibility(View.VISIBLE);
        tall.mainTallView.setVisibility(View.INVISIBLE);
        
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            tall.secondaryTallView.setVisibility(View.INVISIBLE);
            tall.mainTallView.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
