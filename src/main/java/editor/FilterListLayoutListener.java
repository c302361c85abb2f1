/*
 * One-shot layout callback that builds the filter adapter once the overlay list has a measured
 * height, then wires its item clicks.
 */
package editor;

import android.view.ViewTreeObserver;

import com.alrarix.edits.salon.Editor_Main;
import com.alrarix.edits.salon.FilterItemClickListener;
import com.alrarix.edits.salon.FiltersAdapter;

/**
 * Once the overlay list is laid out (its height known), gives it its adapter, unless that is done
 * already, and stops listening.
 */
public final class FilterListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Editor_Main activity;

    public FilterListLayoutListener(Editor_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes never run this again, even if building the adapter
        // throws.
        activity.filtersRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The null check keeps an adapter made earlier from being replaced.
        if (activity.filterAdapter == null) {
            // The height passed here is 0 until the list is laid out, which is why this waits for
            // a layout pass.
            activity.filterAdapter = new FiltersAdapter(activity.assetThumbNames, activity, activity.filtersRecycler.getHeight());
            activity.filtersRecycler.setAdapter(activity.filterAdapter);
            activity.filterAdapter.itemClickListener = new FilterItemClickListener(activity);
        }
    }
}
