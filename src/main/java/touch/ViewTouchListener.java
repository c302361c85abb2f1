/*
 * Drags a view with the finger. On ACTION_DOWN it stores the gap between the view's position and
 * the raw screen point, and on ACTION_MOVE it places the view at the finger plus that gap. Raw
 * coordinates don't shift as the view moves, and every event is consumed.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the target view with the finger, so its getX()/getY() give where it was left.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final View target;
    public float offsetX, offsetY;

    public ViewTouchListener(View target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            offsetX = target.getX() - event.getRawX();
            offsetY = target.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            target.setX(event.getRawX() + offsetX);
            target.setY(event.getRawY() + offsetY);
        }
        return true;
    }
}
