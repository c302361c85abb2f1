/*
 * Turns a press on a view into one immediate click, followed by repeated clicks while the finger
 * stays down. ACTION_DOWN fires the listener and schedules RepeatRunnable after initialDelay. Each
 * run then reschedules itself every repeatInterval, and ACTION_UP or ACTION_CANCEL removes the
 * pending run. The touch handler and the runnable share pressedView.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

// Allow buttons to repeat actions on long presses.

@SuppressLint("ClickableViewAccessibility")
public final class RepeatTouchListener implements View.OnTouchListener
{

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this listener.
     */
    public Handler handler = new Handler();

    public View pressedView;
    public int initialDelay;
    public final int repeatInterval;
    public final View.OnClickListener listener;

    public RepeatRunnable repeatRunnable = new RepeatRunnable();

    public RepeatTouchListener(final int initialDelay, final int repeatInterval, final View.OnClickListener listener) {
        if (initialDelay < 0 || repeatInterval < 0) 
          throw new IllegalArgumentException("negative interval");
        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) 
    {
        switch (motionEvent.getAction()) 
        {
            case MotionEvent.ACTION_DOWN:  
                // Clears any pending run so that a second down event cannot start a second repeat
                // chain.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = view;
                pressedView.setPressed(true);
                listener.onClick(view);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
                return true;

            default:  
                break;
        }

        return false;
    } 

    public final class RepeatRunnable implements Runnable 
    {
        @Override
        public final void run() 
        {
            // Reposts before clicking; with initialDelay 400 and repeatInterval 100, clicks come
            // at 0, 400, 500 and 600 ms, and so on until release.
            handler.postDelayed(this, repeatInterval);
            listener.onClick(pressedView);
        }
    }
}
