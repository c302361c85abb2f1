/*
 * Shows Editor_Main's stickers as a draggable list whose row order becomes the stacking order in
 * stickerContainer. The host must set stickerContainer, framePanel, layersButton, layerItems and
 * lockStates before bindLayerRows builds the adapter. Lock changes go through setLocked, which
 * updates the sticker and lockStates. updateLockMode then recounts the locks into lockMode and the
 * header icon, and a rebind makes the row labels match.
 */
package editor;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsanor.man.fit.body.photo.editor.R;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

import items.ItemEntry;
import sticker.StickerView;

/**
 * Layer panel of the tattoo editor: the stickers top first (Editor_Main fills layerItems,
 * lockStates and lockMode before bindLayerRows()). Dragging a row's handle restacks the stickers; each row
 * locks or unlocks its sticker, the header icon all of them.
 */
public final class StickerListFragment extends Fragment {
    /**
     * Parent whose child order is rewritten after each drag.
     */
    public FrameLayout stickerContainer;
    /**
     * Slid off screen by the close button, after which layersButton reappears.
     */
    public FrameLayout framePanel;
    public Button layersButton;
    public final ArrayList<ItemEntry> layerItems = new ArrayList<>();
    public View emptyView, listLayout;
    // By item id (the sticker's child index when the list was built).
    public boolean[] lockStates = new boolean[0];
    // "Lock_All" (none locked), "UnLock_All" (all locked) or "Lock_Mixed".
    public String lockMode = "Lock_All";
    public ImageView lockAllIcon;
    public DragListView dragListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_layers, container, false);
        emptyView = view.findViewById(R.id.layersEmpty);
        listLayout = view.findViewById(R.id.layersListLayout);
        lockAllIcon = view.findViewById(R.id.layersLockAll);
        dragListView = view.findViewById(R.id.layersList);
        // The start of a drag does nothing; only its end restacks.
        dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Bottom row first, so the first row ends on top.
                for (int i = layerItems.size() - 1; i >= 0; i--) {
                    // bringToFront moves a child to the end of its parent's order, which is drawn
                    // last. With rows A, B, C, first C, then B, then A come forward, so A ends on
                    // top. layerItems is the list handed to the adapter in bindLayerRows, so its
                    // order here is the order after the drag.
                    layerItems.get(i).second.bringToFront();
                }
                // Redraws the container so the new stacking shows.
                stickerContainer.invalidate();
            }
        });
        lockAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock_All means none are locked, so the click locks every row; from UnLock_All or
                // Lock_Mixed it unlocks them all.
                boolean lock = lockMode.equals("Lock_All");
                for (ItemEntry item : layerItems) {
                    setLocked(item, lock);
                }
                updateLockMode();
                // Rebinds every row so each lock label shows the new state.
                dragListView.getAdapter().notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.layersClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the panel left by its right edge, taking it off screen in 200 ms.
                framePanel.animate().translationX(-framePanel.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                // The hide and the button swap wait the same 200 ms, so they happen once the slide
                // is over.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        framePanel.setVisibility(View.GONE);
                        layersButton.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        });
        return view;
    }

    // Gives the list its rows from layerItems.
    public void bindLayerRows() {
        // A new adapter over the current layerItems on each call, so the rows show the list as it
        // is at that moment.
        LayerAdapter adapter = new LayerAdapter();
        adapter.setItemList(layerItems);
        dragListView.setAdapter(adapter, false);
    }

    public void setLocked(ItemEntry item, boolean locked) {
        // Rows whose view is not a StickerView are left alone and keep their lock entry.
        if (item.second instanceof StickerView) {
            StickerView sticker = (StickerView) item.second;
            sticker.lockFlag = locked;
            // A locked sticker stops taking touches, and its border is hidden so it no longer
            // looks selected; unlocking leaves the border off.
            sticker.setTouchEnabled(!locked);
            if (locked) {
                sticker.setBorderVisibility(false);
            }
            // Indexed by the entry's id; an id at or past the array's length throws, so lockStates
            // must cover every id.
            lockStates[item.first.intValue()] = locked;
        }
    }

    public void updateLockMode() {
        int locked = 0;
        for (ItemEntry item : layerItems) {
            // Counts only the entries for rows currently in the list.
            if (lockStates[item.first.intValue()]) {
                locked++;
            }
        }
        // Three rows with one locked give Lock_Mixed and three of three give UnLock_All; with no
        // rows, 0 is both none and all, and Lock_All wins.
        lockMode = locked == 0 ? "Lock_All" : locked == layerItems.size() ? "UnLock_All" : "Lock_Mixed";
        // The icon tells only none locked from some locked.
        lockAllIcon.setImageResource(locked == 0 ? R.drawable.img_item : R.drawable.img_no_item);
    }

    public final class LayerAdapter extends DragItemAdapter<ItemEntry, LayerHolder> {
        @Override
        public long getUniqueItemId(int position) {
            // The entry's id doubles as the row's stable id, so ids must be unique within the
            // list.
            return mItemList.get(position).first;
        }

        @Override
        public LayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_layer, parent, false));
        }

        @Override
        public void onBindViewHolder(LayerHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ItemEntry item = mItemList.get(position);
            if (item.second instanceof StickerView) {
                // The thumbnail is the sticker's masked art, taken fresh on every bind.
                holder.thumb.setImageBitmap(((StickerView) item.second).eraseView.maskedArt());
            }
            // Captured at bind time; the click flips this value, which stays current because every
            // change rebinds all rows.
            final boolean locked = lockStates[item.first.intValue()];
            holder.lock.setText(locked ? R.string.layer_unlock : R.string.layer_lock);
            holder.lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLocked(item, !locked);
                    updateLockMode();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public static final class LayerHolder extends DragItemAdapter.ViewHolder {
        public final ImageView thumb;
        public final TextView lock;

        public LayerHolder(View itemView) {
            // layerHandle is the drag handle, and false means a drag starts on touching it rather
            // than after a long press.
            super(itemView, R.id.layerHandle, false);
            thumb = itemView.findViewById(R.id.layerThumb);
            lock = itemView.findViewById(R.id.layerLock);
        }
    }
}
