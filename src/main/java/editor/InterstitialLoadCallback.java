/*
 * Receives the interstitial load result for Editor_Main and keeps the ad in the activity's
 * interstitialAd field, where non-null means an ad is ready. The full-screen callbacks clear that
 * field once the ad is spent. Dismissal also resets the application-wide adShowing flag.
 */
package editor;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.editor.MainApplication;

import com.alrarix.edits.salon.Editor_Main;

/**
 * Keeps the loaded interstitial on Editor_Main until it has been shown (or failed to show); a
 * failed load leaves no ad.
 */
public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final Editor_Main activity;

    public InterstitialLoadCallback(Editor_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The result arrives typed as Object and is cast; any other type would throw here.
        activity.interstitialAd = (AdManagerInterstitialAd) ad;
        activity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent() {
                // A failed show drops the ad but leaves MainApplication.adShowing as it was.
                activity.interstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                activity.interstitialAd = null;
                // The flag is reset only here, after the user closes the ad.
                MainApplication.adShowing = false;
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // This also clears any earlier ad, so after a failed reload there is nothing to show.
        activity.interstitialAd = null;
    }
}
