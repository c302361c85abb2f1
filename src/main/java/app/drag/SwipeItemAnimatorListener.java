package app.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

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
        // The swipe state and offset are private to the library's item, which sets them itself;
        // here the row's holder, found through its list, may be recycled again.
        if (swipeItem.getParent() instanceof RecyclerView) {
            ((RecyclerView) swipeItem.getParent()).getChildViewHolder(swipeItem).setIsRecyclable(true);
        }
    }

    public SwipeItemAnimatorListener(ListSwipeItem swipeItem) {
        this.swipeItem = swipeItem;
    }
}
