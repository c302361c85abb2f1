/*
 * Handles finished segmentation. It replaces originalBitmap with the extracted foreground when one
 * is returned, and keeps a mutable copy of the unsegmented decode in patternBitmap. It then stops
 * the analyzer, initialises the mask canvas and resets the UI.
 */
package restore;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.torriria.restore.RestorePic;

import java.io.IOException;

public final class SegmentationSuccessListener implements OnSuccessListener {
    public final RestorePic restorePic;
    public final Bitmap bitmap;

    @Override
    public final void onSuccess(Object result) {
        MLImageSegmentation segmentation = (MLImageSegmentation) result;
        RestorePic pic = this.restorePic;
        // If the result or its foreground is null, originalBitmap stays the decoded image, and the
        // screen continues as in the failure path.
        if (segmentation != null && segmentation.getForeground() != null) {
            pic.originalBitmap = segmentation.getForeground();
        }

        Bitmap source = this.bitmap;
        // The copy is made from the bitmap given at construction, not from the foreground, so
        // patternBitmap holds the full image.
        pic.patternBitmap = source.copy(source.getConfig(), true);
        MLImageSegmentationAnalyzer analyzer = pic.segmentationAnalyzer;
        if (analyzer != null) {
            try {
                // Stop errors are swallowed so setup still completes.
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }

        pic.initMaskCanvas();
        RestorePic.resetUi(pic);
    }

    public SegmentationSuccessListener(RestorePic restorePic, Bitmap bitmap) {
        this.restorePic = restorePic;
        this.bitmap = bitmap;
    }
}
