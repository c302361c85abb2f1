/*
 * Plain callback object, not an interface: ColorAdapter calls onColorSelected, which sets a solid
 * background on RestorePic's mainLayout.
 */
package com.torriria.restore;

/**
 * Paints the picked colour behind the cut-out, to check its edges.
 */
public final class ColorSelectListener {
    public final RestorePic restorePic;

    public ColorSelectListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }

    public void onColorSelected(int color) {
        restorePic.mainLayout.setBackgroundColor(color);
    }
}
