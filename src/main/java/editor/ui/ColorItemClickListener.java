/*
 * Moves the selection of a ColorAdapter to the clicked position and refreshes both the old and the
 * new row.
 */
package editor.ui;

import android.view.View;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old row is refreshed first so its mark is hidden, then the new one so its mark
        // appears.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
