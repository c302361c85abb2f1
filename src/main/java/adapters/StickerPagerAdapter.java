/*
 * Reuses TattooPagerAdapter's paging through its bare constructor, so only these three pages exist
 * and none of the tattoo styles; each title doubles as its category argument.
 */
package adapters;

import android.app.Activity;
import android.app.FragmentManager;

import app.editor2.EquipmentFragment;

/**
 * Pages of the sticker picker: one hue-tinted grid (EquipmentFragment) per category.
 */
public final class StickerPagerAdapter extends TattooPagerAdapter {

    public StickerPagerAdapter(Activity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        for (String category : new String[]{"Ball", "Barbells", "Circular"}) {
            addPage(category, new EquipmentFragment(), category);
        }
    }
}
