/*
 * Two fixed arrays of drawable ids for the suit editor's thumbnail strips, one for backgrounds and
 * one for suits.
 */
package data;

import com.talsanor.man.fit.body.photo.editor.R;

/**
 * Thumbnails of the suit editor: small_bg_N stands for background_N, small_suitN for photo_suitN.
 */
public final class ItemLists {
    /**
     * Five entries; index i holds small_bg_(i+1).
     */
    public static final int[] backgrounds = {
        R.drawable.small_bg_1, R.drawable.small_bg_2, R.drawable.small_bg_3, R.drawable.small_bg_4,
        R.drawable.small_bg_5};

    /**
     * Fourteen entries; index i holds small_suit(i+1).
     */
    public static final int[] suits = {
        R.drawable.small_suit1, R.drawable.small_suit2, R.drawable.small_suit3, R.drawable.small_suit4,
        R.drawable.small_suit5, R.drawable.small_suit6, R.drawable.small_suit7, R.drawable.small_suit8,
        R.drawable.small_suit9, R.drawable.small_suit10, R.drawable.small_suit11, R.drawable.small_suit12,
        R.drawable.small_suit13, R.drawable.small_suit14};
}
