// Stand-in for Google Mobile Ads' AdListener (not served).
package com.google.android.gms.ads;

/**
 * The SDK's also has onAdLoaded and more.
 */
public abstract class AdListener {
    /** The ad failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {}
}
