// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** The ad went on screen. */
    public abstract void onAdShowedFullScreenContent();

    /** The ad could not be shown. */
    public abstract void onAdFailedToShowFullScreenContent();

    /** The ad was dismissed. */
    public abstract void onAdDismissedFullScreenContent();
}
