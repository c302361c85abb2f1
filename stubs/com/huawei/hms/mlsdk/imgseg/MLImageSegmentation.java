// Stand-in for Huawei ML Kit's MLImageSegmentation: the result of a segmentation.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public final class MLImageSegmentation {
    /**
     * Holds only the foreground; the real result also has masks.
     */
    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** The photo with its background made transparent. */
    public Bitmap getForeground() {
        return foreground;
    }
}
