package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads colour resources the same way on every API level.
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
