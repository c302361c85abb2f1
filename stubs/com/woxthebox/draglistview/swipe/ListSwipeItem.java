// Stand-in for DragListView's swipe.ListSwipeItem: a list row whose content (first child) slides sideways.
package com.woxthebox.draglistview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ListSwipeItem extends FrameLayout {
    /** Swipe state: 1 is idle. */
    public int s = 1;
    /** Sideways offset of the row's content. */
    public float t;
    /** The row's holder, kept unrecyclable while a swipe runs. */
    public RecyclerView.ViewHolder w;

    public ListSwipeItem(Context context) {
        super(context);
    }

    public ListSwipeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the content back in place, sliding it there when animate is set. */
    public void c(boolean animate) {
        View content = getChildAt(0);
        if (content != null) {
            if (animate) {
                content.animate().translationX(0);
            } else {
                content.setTranslationX(0);
            }
        }
        t = 0;
        s = 1;
    }
}
