/*
 * Hands the interstitial loaded for an Editor_Splash screen to that screen's interstitialAd field,
 * or null when loading fails. On success it attaches a SplashAdCallback. That callback reaches the
 * same field through this object's editor and clears it after the ad is dismissed or fails to
 * show.
 */
package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Splash;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class SplashLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public SplashLoadCallback(Editor_Splash editor){
        this.editor = editor;
    }

    public final Editor_Splash editor;

    @Override
    public final void onAdLoaded(Object result){
        AdManagerInterstitialAd loadedAd = (AdManagerInterstitialAd)result;
        editor.interstitialAd = loadedAd;
        editor.interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error){
        editor.interstitialAd = null;
    }
}
