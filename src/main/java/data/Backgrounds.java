/*
 * Ten drawable resource ids in display order, one per gym-editor background; the array is final
 * but its entries can still be changed.
 */
package data;

import com.talsanor.man.fit.body.photo.editor.R;

/**
 * Thumbnails of the gym editor's backgrounds; editN stands for background_N.
 */
public final class Backgrounds {
    public static final int[] thumbnails = {
        R.drawable.edit1, R.drawable.edit2, R.drawable.edit3, R.drawable.edit4, R.drawable.edit5,
        R.drawable.edit6, R.drawable.edit7, R.drawable.edit8, R.drawable.edit9, R.drawable.edit10};
}
