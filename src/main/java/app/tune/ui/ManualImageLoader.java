/*
 * Fits the picture from ImageHolder.bitmap into saveLayout's current size and shows it in
 * originalImage. It then shrinks saveLayout to that size, centred, and adds a ManualOverlayView
 * over the scaled copy. The save listener snapshots saveLayout, so the saved image has this scaled
 * size.
 */
package app.tune.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnoria.Tune_Manual;
import overlay.ManualOverlayView;
import util.ImageHolder;

public final class ManualImageLoader implements Runnable {
    public final Tune_Manual manual;

    public ManualImageLoader(Tune_Manual manual) {
        this.manual = manual;
    }

    @Override
    public final void run() {
        Bitmap src = ImageHolder.bitmap;
        View layout = manual.saveLayout;

        // Both are zero before layout, which makes createScaledBitmap throw. The fit follows the
        // same rule as the other loaders: 2000x1000 into 1080x1200 gives 1080x540.
        int newW = layout.getWidth();
        int newH = layout.getHeight();

        int w = src.getWidth();
        int h = src.getHeight();

        // Fit the bitmap into the layout, keeping its aspect ratio
        if (w >= h) {
            int fittedHeight = (h * newW) / w;
            if (fittedHeight > newH) {
                w = (newW * newH) / fittedHeight;
            } else {
                newH = fittedHeight;
                w = newW;
            }
        } else {
            w = (w * newH) / h;
            if (w > newW) {
                newH = (newH * newW) / w;
                w = newW;
            }
        }

        manual.previewBitmap = Bitmap.createScaledBitmap(src, w, newH, true);
        manual.originalImage.setImageBitmap(manual.previewBitmap);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(manual.previewBitmap.getWidth(), manual.previewBitmap.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Only after this does saveLayout match the bitmap, so a snapshot of it holds the picture
        // with no empty margin.
        manual.saveLayout.setLayoutParams(layoutParams);
        manual.saveLayout.addView(new ManualOverlayView(manual.activity, manual.previewBitmap));
    }
}
