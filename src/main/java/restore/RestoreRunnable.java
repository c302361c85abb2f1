/*
 * Loads the chosen image for the restore screen and starts foreground segmentation on it. run
 * decodes the file into originalBitmap, then posts the remaining work with runOnUiThread. That
 * step either shows an error and closes the screen, or builds a segmentation analyzer. The
 * analyzer hands the bitmap to the success or failure listener, and both end by preparing the mask
 * canvas and UI.
 */
package restore;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.torriria.restore.RestorePic;

import util.ImageSize;

public final class RestoreRunnable implements Runnable {
    public final RestorePic restorePic;

    @Override
    public final void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.restorePic.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ImageSize imageSize = new ImageSize(this.restorePic.imagePath);
        RestorePic pic = this.restorePic;
        // Halve the decode size when the image is wider than the screen
        if (imageSize.getWidth() > metrics.widthPixels) {
            pic.sampleWidth = imageSize.getWidth() / 2;
            pic.sampleHeight = imageSize.getHeight() / 2;
        } else {
            pic.sampleWidth = imageSize.getWidth();
            pic.sampleHeight = imageSize.getHeight();
        }

        pic = this.restorePic;
        String path = pic.imagePath;
        pic.originalBitmap = BitmapUtils.decodeScaledBitmap(path, pic.sampleWidth, pic.sampleHeight);
        pic = this.restorePic;
        if (pic.originalBitmap != null) {
            pic.originalBitmap.getWidth();
            pic.originalBitmap.getHeight();
        }
        this.restorePic.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                RestorePic pic = RestoreRunnable.this.restorePic;
                Bitmap bitmap = pic.originalBitmap;
                // A null bitmap means decoding failed, and finishing the activity stops the screen
                // from working on a missing image.
                if (bitmap == null) {
                    Toast.makeText(pic, "Image may be corrupted", Toast.LENGTH_SHORT).show();
                    RestoreRunnable.this.restorePic.finish();
                } else {
                    MLAnalyzerFactory factory = MLAnalyzerFactory.getInstance();
                    MLImageSegmentationSetting setting = (new MLImageSegmentationSetting.Factory()).setExact(true).setAnalyzerType(0).setScene(2).create();
                    // The analyzer is kept on pic so that whichever listener runs can stop it.
                    pic.segmentationAnalyzer = factory.getImageSegmentationAnalyzer(setting);
                    MLImageSegmentationAnalyzer analyzer = pic.segmentationAnalyzer;
                    MLFrame frame = MLFrame.fromBitmap(bitmap);
                    // Both listeners get the decoded bitmap, so patternBitmap is filled however
                    // the analysis ends.
                    analyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new SegmentationSuccessListener(pic, bitmap)).addOnFailureListener(new SegmentationFailureListener(pic, bitmap));
                }
            }
        });
    }

    public RestoreRunnable(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
