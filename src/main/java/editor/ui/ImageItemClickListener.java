package editor.ui;

import android.view.View;

/**
 * Moves the selection of an ImageResourceAdapter to the clicked position and refreshes the old and
 * the new row so their marks update.
 */
public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageResourceAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageResourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
