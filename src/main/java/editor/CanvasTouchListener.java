/*
 * Touch handler for the sticker canvas that closes the edit panels whenever a finger lands while
 * the activity finds no selected sticker.
 */
package editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.alrarix.edits.salon.Editor_Main;

/**
 * A touch on the canvas outside every sticker closes the edit panel and deselects, except in a
 * sticker's edit mode, where a stroke that slips off the sticker must not end the mode.
 */
public final class CanvasTouchListener implements View.OnTouchListener {
    public final Editor_Main activity;

    public CanvasTouchListener(Editor_Main activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-down is checked, so a stroke that starts on a sticker and drifts off keeps
        // the panel open.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && activity.findSelectedSticker() == null) {
            activity.hideEditPanels();
        }
        // Consumes every event, so views under the canvas never get it.
        return true;
    }
}
