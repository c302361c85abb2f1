package app.tune.ui;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.ixnoria.Tune_Hips;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import util.ImageHolder;

/**
 * Must run after topLayout is laid out. It fits the bitmap to that box, then places the arrows and
 * applies the effect.
 */
public final class HipsImageLoader implements Runnable {
    public final Tune_Hips hips;

    public HipsImageLoader(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public final void run() {
        Tune_Hips.sourceBitmap = ImageHolder.bitmap;
        
        // pendingValue holds the target height and touchMode holds the target width.
        hips.pendingValue = hips.layout_AllAdjust.getHeight();
        hips.touchMode = hips.layout_AllAdjust.getWidth();

        Tune_Hips hips = this.hips;
        Bitmap sourceBitmap = Tune_Hips.sourceBitmap;
        
        final int newWidth = hips.touchMode;
        int newHeight = hips.pendingValue;
        
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        
        // Fit the bitmap into the layout, keeping its aspect ratio
        if (w >= h) {
            // Example: 2000x1000 into 1080x1500 gives 1080x540; 1000x2000 into the same box gives
            // 750x1500.
            int ratioWidth = (h * newWidth) / w;
            if (ratioWidth > newHeight) {
                w = (newWidth * newHeight) / ratioWidth;
            } else {
                newHeight = ratioWidth;
                w = newWidth;
            }
        } else {
            w = (w * newHeight) / h;
            if (w > newWidth) {
                newHeight = (newHeight * newWidth) / w;
                w = newWidth;
            }
        }
        
        Tune_Hips.sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, newHeight, true);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tune_Hips.sourceBitmap.getWidth(), Tune_Hips.sourceBitmap.getHeight());
        // 13 is RelativeLayout.CENTER_IN_PARENT, so the layers overlap the scaled image.
        layoutParams.addRule(13);
        hips.layout_Relay.setLayoutParams(layoutParams);
        hips.pickPosLayout.setLayoutParams(layoutParams);
        hips.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        hips.gpuImageView.setImage(Tune_Hips.sourceBitmap);
        hips.img_diplay.setImageBitmap(Tune_Hips.sourceBitmap);
        
        hips.touchX = Tune_Hips.sourceBitmap.getWidth() / 2;
        hips.touchY = Tune_Hips.sourceBitmap.getHeight() / 2;
        
        // Arrow offsets are 1.5x larger on screens at least 1080 pixels wide (90 vs 60, 75 vs 50).
        // The right arrow starts at the center X.
        if (hips.getResources().getDisplayMetrics().widthPixels >= 1080) {
            hips.arw_left.setX(hips.touchX - 90.0F);
            hips.arw_right.setX(hips.touchX);
            hips.arw_left.setY(hips.touchY - 75.0F);
            hips.arw_right.setY(hips.touchY - 75.0F);
        } else {
            hips.arw_left.setX(hips.touchX - 60.0F);
            hips.arw_right.setX(hips.touchX);
            hips.arw_left.setY(hips.touchY - 50.0F);
            hips.arw_right.setY(hips.touchY - 50.0F);
        }
        
        // Applied last, at the image center where the arrows were placed.
        hips.applyFilterAt(hips.touchX, hips.touchY);
    }
}
