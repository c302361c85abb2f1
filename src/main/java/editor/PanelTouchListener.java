/*
 * Consumes every touch on the view it is set on by returning true, so views beneath never receive
 * it.
 */
package editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the sticker edit panel from reaching the canvas under it.
 */
public final class PanelTouchListener implements View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
