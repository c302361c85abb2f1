/*
 * Delivers the interstitial requested by GalleryAdapter into that adapter's interstitialAd field.
 * A loaded ad gets an InterstitialAdCallback that clears the field after use. A failed load leaves
 * the field null, so taps skip the ad.
 */
package app.editor;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public InterstitialLoadCallback(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    public final GalleryAdapter adapter;
    @Override
    public final void onAdLoaded(Object result){
        AdManagerInterstitialAd loadedAd = (AdManagerInterstitialAd)result;
        adapter.interstitialAd= loadedAd;
        adapter.interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error){
        adapter.interstitialAd = null;
    }
}
