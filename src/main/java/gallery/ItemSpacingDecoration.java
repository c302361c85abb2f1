/*
 * Gives every grid item the same inset on all four sides, computed once from the screen density.
 */
package gallery;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap (2 dp) around every item of a grid.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public ItemSpacingDecoration(Context context) {
        // Truncated to whole pixels: density 2.625 gives 5.25, so 5 px. Neighbouring items end up
        // 2 × space apart.
        space = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
