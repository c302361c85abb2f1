/*
 * Touch handler that returns true for every event, so touches stop at the view it is set on;
 * Editor_Main uses it on the stickerBacks picker overlay.
 */
package com.alrarix.edits.salon;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements
        View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
