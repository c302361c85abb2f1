// Stand-in for Huawei ML Kit's MLImageSegmentationSetting: how an image segmentation runs.
package com.huawei.hms.mlsdk.imgseg;

/**
 * Defines no analyzer-type or scene constants, which the real setting provides.
 */
public final class MLImageSegmentationSetting {
    public final boolean exact;
    public final int analyzerType;
    public final int scene;

    MLImageSegmentationSetting(boolean exact, int analyzerType, int scene) {
        this.exact = exact;
        this.analyzerType = analyzerType;
        this.scene = scene;
    }

    public static final class Factory {
        private boolean exact;
        private int analyzerType;
        private int scene;

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(exact, analyzerType, scene);
        }
    }
}
