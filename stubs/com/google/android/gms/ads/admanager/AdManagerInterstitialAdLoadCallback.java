// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback (not served).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    /**
     * The SDK passes an AdManagerInterstitialAd.
     */
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
