/*
 * Toggles one asset overlay on the editor's photo and remembers which position is on, with -1 for
 * none.
 */
package com.alrarix.edits.salon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Blends the tapped overlay over the photo; tapping the overlay in use again takes it off.
 */
public final class FilterItemClickListener {
    public final Editor_Main activity;
    public int appliedPosition = -1;

    public FilterItemClickListener(Editor_Main activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        Bitmap overlay = null;
        // Tapping the applied position again skips loading and leaves overlay null, which clears
        // it, and a failed decode clears it the same way; e.g. tapping 3 twice gives -1 and
        // applyGpuFilter(null).
        if (position != appliedPosition) {
            try (InputStream in = activity.getAssets().open(activity.assetThumbNames[position])) {
                overlay = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        appliedPosition = overlay == null ? -1 : position;
        activity.applyGpuFilter(overlay);
    }
}
