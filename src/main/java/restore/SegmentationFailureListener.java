/*
 * Handles a failed segmentation by going on with the unsegmented image. It stores a mutable copy
 * of the decoded bitmap in patternBitmap and stops the analyzer. It then prepares the mask canvas
 * and UI as the success path does, and originalBitmap stays the decoded image.
 */
package restore;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.torriria.restore.RestorePic;

import java.io.IOException;

public final class SegmentationFailureListener implements OnFailureListener {
    public final RestorePic restorePic;
    public final Bitmap bitmap;

    @Override
    public final void onFailure(Exception e) {
        RestorePic pic = this.restorePic;
        Bitmap source = this.bitmap;
        pic.patternBitmap = source.copy(source.getConfig(), true);
        MLImageSegmentationAnalyzer analyzer = pic.segmentationAnalyzer;
        if (analyzer != null) {
            try {
                // An IOException from stop is ignored so that initMaskCanvas and resetUi still
                // run.
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }

        pic.initMaskCanvas();
        RestorePic.resetUi(pic);
    }

    public SegmentationFailureListener(RestorePic restorePic, Bitmap bitmap) {
        this.restorePic = restorePic;
        this.bitmap = bitmap;
    }
}
