// Stand-in for Google Mobile Ads' AdSize (not served).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);
    /**
     * The SDK exposes getWidth and getHeight instead.
     */
    public final int width;
    public final int height;
    /** Adaptive-size flag. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
