/*
 * A Pair whose first is the id and whose second is the view; it adds no behaviour of its own.
 */
package items;

import android.view.View;

import androidx.core.util.Pair;

/**
 * One row of the layer list: the sticker's child index as its id, and the sticker view.
 */
public final class ItemEntry extends Pair<Long, View> {

    public ItemEntry(Long id, View view) {
        super(id, view);
    }
}
