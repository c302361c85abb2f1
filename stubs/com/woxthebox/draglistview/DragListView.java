// Stand-in for DragListView's DragListView: a list whose rows are reordered by dragging their handle.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DragListView extends FrameLayout {

    /** Told when a drag starts and where the dragged row ends up. */
    public interface DragListListener {
        void onItemDragStarted(int position);

        void onItemDragEnded(int fromPosition, int toPosition);
    }

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;
    private DragItemAdapter<?, ?> adapter;
    private DragListListener dragListListener;
    private int dragStartPosition = RecyclerView.NO_POSITION;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder dragged, @NonNull RecyclerView.ViewHolder target) {
                adapter.changeItemPosition(dragged.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start from the row's handle (DragItemAdapter.ViewHolder).
                return false;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                    dragStartPosition = holder.getAdapterPosition();
                    if (dragListListener != null) {
                        dragListListener.onItemDragStarted(dragStartPosition);
                    }
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder) {
                super.clearView(view, holder);
                int from = dragStartPosition;
                dragStartPosition = RecyclerView.NO_POSITION;
                if (from != RecyclerView.NO_POSITION && dragListListener != null) {
                    dragListListener.onItemDragEnded(from, holder.getAdapterPosition());
                }
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragItemAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        this.adapter = adapter;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }

    public DragItemAdapter<?, ?> getAdapter() {
        return adapter;
    }

    public void setDragListListener(DragListListener listener) {
        this.dragListListener = listener;
    }

    void startDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }
}
