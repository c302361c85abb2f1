package app.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

// Used to handle item state when a swipe animation ends.

public final class SwipeItemAnimatorListener extends AnimatorListenerAdapter 
{
    public final ListSwipeItem swipeItem;

   //*******************************************************************************************
    /**
     * Updates the swipe item's state when its animation ends.
     */
    @Override
    public final void onAnimationEnd(Animator animation) 
    {
        // This also runs when the animation is cancelled, because a cancelled animator still
        // reports its end.
        swipeItem.s = 1;
        // Exact float comparison: only a t of exactly 0 calls c(false).
        if (swipeItem.t == 0.0F) {
            swipeItem.c(false);
        }
        // w is optional; when it is null, only the item itself is updated.
        if (swipeItem.w != null) {
            swipeItem.w.setIsRecyclable(true);
        }
    }

    public SwipeItemAnimatorListener(ListSwipeItem swipeItem) {
        this.swipeItem = swipeItem;
    }
}
