// Stand-in for Google Mobile Ads' VideoOptions (not served).
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        /**
         * The SDK's builder uses setStartMuted instead.
         */
        public boolean startMuted = false;

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
