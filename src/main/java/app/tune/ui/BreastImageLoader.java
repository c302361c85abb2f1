/*
 * Prepares the breast screen from ImageHolder.bitmap. It scales the picture to fit fitLayout and
 * sizes the image and picker layers to match. The scaled copy goes to both the filtered view and
 * the plain preview, and the filter is first applied at the image centre. Two circle markers are
 * then added. The static Tune_Breast.sourceBitmap ends up holding the scaled copy, not the
 * original.
 */
package app.tune.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.ixnoria.Tune_Breast;
import com.talsanor.man.fit.body.photo.editor.R;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import util.ImageHolder;
import handle.CircleHandleView;

import java.util.Objects;

/**
 * Must run after fitLayout is laid out, because its size is the box the source bitmap is fitted
 * into.
 */
public final class BreastImageLoader implements Runnable {
    public final Tune_Breast breast;

    public BreastImageLoader(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public final void run() {
        Tune_Breast.sourceBitmap = ImageHolder.bitmap;
        
        breast.fitHeight = breast.fitLayout.getHeight();
        breast.fitWidth = breast.fitLayout.getWidth();

        Bitmap sourceBitmap = Tune_Breast.sourceBitmap;
        
        final int newWidth = breast.fitWidth;
        int newHeight = breast.fitHeight;
        
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        
        // Fit the bitmap into the layout, keeping its aspect ratio
        if (w >= h) {
            // Landscape or square: full width is tried first. With a 1080x1200 box and a 2000x1000
            // bitmap, fittedHeight is 540, which fits, so the result is 1080x540.
            int fittedHeight = (h * newWidth) / w;
            if (fittedHeight > newHeight) {
                // Too tall at full width, so the height stays at the box height and the width
                // shrinks in proportion: a 1080x400 box gives 1080*400/540 = 800, so the result is
                // 800x400.
                w = (newWidth * newHeight) / fittedHeight;
            } else {
                newHeight = fittedHeight;
                w = newWidth;
            }
        } else {
            // Portrait: full height is tried first. A 1000x2000 bitmap in a 1080x1200 box gives
            // width 600, so 600x1200; integer division truncates.
            w = (w * newHeight) / h;
            if (w > newWidth) {
                // Too wide at full height: a 500x1200 box gives height 1200*500/600 = 1000, so the
                // result is 500x1000.
                newHeight = (newHeight * newWidth) / w;
                w = newWidth;
            }
        }
        
        // createScaledBitmap throws if either size is zero, which is what an unmeasured fitLayout
        // yields.
        Tune_Breast.sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, newHeight, true);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Tune_Breast.sourceBitmap.getWidth(), Tune_Breast.sourceBitmap.getHeight());
        // Both layers share these params so they cover the scaled image exactly.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        breast.imageLayer.setLayoutParams(layoutParams);
        breast.pickPosLayout.setLayoutParams(layoutParams);

        breast.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        breast.gpuImageView.setImage(Tune_Breast.sourceBitmap);
        breast.originalPreview.setImageBitmap(Tune_Breast.sourceBitmap);
        
        // Centre in scaled-image pixels, e.g. 540 and 270 for a 1080x540 result; the first filter
        // pass uses it before any marker exists.
        breast.imageCenterX = Tune_Breast.sourceBitmap.getWidth() / 2;
        breast.imageCenterY = Tune_Breast.sourceBitmap.getHeight() / 2;
        
        breast.applyFilterAt(breast.imageCenterX, breast.imageCenterY);

        Tune_Breast breastScreen = this.breast;
        Objects.requireNonNull(breastScreen);
        breastScreen.leftMarker = new CircleHandleView(breastScreen.activity);
        // Each marker decodes its own copy of the circle drawable.
        breastScreen.leftMarker.setBitmap(BitmapFactory.decodeResource(breastScreen.getResources(), R.drawable.circle));
        
        // One MATCH_PARENT params object is reused for both markers, so each spans the whole
        // frameLayout.
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        breastScreen.frameLayout.addView(breastScreen.leftMarker, circleParams);
        
        breastScreen.rightMarker = new CircleHandleView(breastScreen.activity);
        breastScreen.rightMarker.setBitmap(BitmapFactory.decodeResource(breastScreen.getResources(), R.drawable.circle));
        breastScreen.frameLayout.addView(breastScreen.rightMarker, circleParams);
        
        // Screens at least 1080 pixels wide get positions 1.5 times larger (135 vs 90, 195 vs 130,
        // 375 vs 250). These are fixed values that do not depend on the image size or its centre.
        if (breastScreen.getResources().getDisplayMetrics().widthPixels >= 1080) {
            breastScreen.leftMarker.setPosition(135.0F, 195.0F);
            breastScreen.rightMarker.setPosition(375.0F, 195.0F);
        } else {
            breastScreen.leftMarker.setPosition(90.0F, 130.0F);
            breastScreen.rightMarker.setPosition(250.0F, 130.0F);
        }
    }
}
