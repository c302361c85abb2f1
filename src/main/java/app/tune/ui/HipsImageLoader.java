/*
 * Prepares the hips screen from ImageHolder.bitmap. The picture is scaled to fit fitLayout, and
 * the image and picker layers are sized to it. The scaled copy goes to both the filtered view and
 * the plain preview. The two arrows are placed around the image centre before the first filter
 * pass there. Tune_Hips.sourceBitmap ends up holding the scaled copy.
 */
package app.tune.ui;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.ixnoria.Tune_Hips;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import util.ImageHolder;

/**
 * Must run after fitLayout is laid out. It fits the bitmap to that box, then places the arrows and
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
        
        hips.fitHeight = hips.fitLayout.getHeight();
        hips.fitWidth = hips.fitLayout.getWidth();

        Bitmap sourceBitmap = Tune_Hips.sourceBitmap;
        
        final int newWidth = hips.fitWidth;
        int newHeight = hips.fitHeight;
        
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        
        // Fit the bitmap into the layout, keeping its aspect ratio
        if (w >= h) {
            // Landscape or square: a 2000x1000 bitmap in a 1080x1200 box gives fittedHeight 540,
            // so the result is 1080x540.
            int fittedHeight = (h * newWidth) / w;
            if (fittedHeight > newHeight) {
                // Too tall at full width: a 1080x400 box gives width 1080*400/540 = 800, so the
                // result is 800x400.
                w = (newWidth * newHeight) / fittedHeight;
            } else {
                newHeight = fittedHeight;
                w = newWidth;
            }
        } else {
            // Portrait: a 1000x2000 bitmap in a 1080x1200 box gives width 600, so 600x1200.
            w = (w * newHeight) / h;
            if (w > newWidth) {
                // Too wide at full height: a 500x1200 box gives height 1200*500/600 = 1000, so
                // 500x1000.
                newHeight = (newHeight * newWidth) / w;
                w = newWidth;
            }
        }
        
        Tune_Hips.sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, newHeight, true);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tune_Hips.sourceBitmap.getWidth(), Tune_Hips.sourceBitmap.getHeight());
        // Centred, so the layers overlap the scaled image.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        hips.imageLayer.setLayoutParams(layoutParams);
        hips.pickPosLayout.setLayoutParams(layoutParams);
        hips.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        hips.gpuImageView.setImage(Tune_Hips.sourceBitmap);
        hips.originalPreview.setImageBitmap(Tune_Hips.sourceBitmap);
        
        hips.imageCenterX = Tune_Hips.sourceBitmap.getWidth() / 2;
        hips.imageCenterY = Tune_Hips.sourceBitmap.getHeight() / 2;
        
        // On screens at least 1080 pixels wide, the arrow offsets from the centre are 1.5 times
        // larger. For a 1080x540 image (centre 540,270), the left arrow goes to x 450, the right
        // to x 540, and both to y 195.
        if (hips.getResources().getDisplayMetrics().widthPixels >= 1080) {
            hips.leftArrowView.setX(hips.imageCenterX - 90.0F);
            hips.rightArrowView.setX(hips.imageCenterX);
            hips.leftArrowView.setY(hips.imageCenterY - 75.0F);
            hips.rightArrowView.setY(hips.imageCenterY - 75.0F);
        } else {
            hips.leftArrowView.setX(hips.imageCenterX - 60.0F);
            hips.rightArrowView.setX(hips.imageCenterX);
            hips.leftArrowView.setY(hips.imageCenterY - 50.0F);
            hips.rightArrowView.setY(hips.imageCenterY - 50.0F);
        }
        
        // Uses the same centre the arrows were offset from.
        hips.applyFilterAt(hips.imageCenterX, hips.imageCenterY);
    }
}
