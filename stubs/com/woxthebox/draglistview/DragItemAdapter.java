// Stand-in for DragListView's DragItemAdapter: the rows of a DragListView, each with a drag handle.
package com.woxthebox.draglistview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mItemList = new ArrayList<>();

    /** A stable id per row, so a dragged row keeps its view. */
    public abstract long getUniqueItemId(int position);

    public DragItemAdapter() {
        setHasStableIds(true);
    }

    public void setItemList(List<T> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    /** Moves the row at fromPosition to toPosition, in the list and on screen. */
    void changeItemPosition(int fromPosition, int toPosition) {
        if (fromPosition == toPosition || fromPosition < 0 || toPosition < 0) {
            return;
        }
        mItemList.add(toPosition, mItemList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mGrabView;

        /** Pressing the view handleResId (the whole row if not found) starts a drag, at once or after a long press. */
        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            View handle = itemView.findViewById(handleResId);
            mGrabView = handle != null ? handle : itemView;
            if (dragOnLongPress) {
                mGrabView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return startDrag();
                    }
                });
            } else {
                mGrabView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return event.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag();
                    }
                });
            }
        }

        private boolean startDrag() {
            ViewParent parent = itemView.getParent();
            ViewParent list = parent == null ? null : parent.getParent();
            if (list instanceof DragListView) {
                ((DragListView) list).startDrag(this);
                return true;
            }
            return false;
        }
    }
}
