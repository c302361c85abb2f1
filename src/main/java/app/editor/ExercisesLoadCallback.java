/*
 * Receives the result of an interstitial load for an Editor_Exercises screen and stores it in that
 * screen's interstitialAd field, or null on failure. On success it attaches an
 * ExercisesAdCallback, which reaches the screen again through this object's editor field.
 */
package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Exercises;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class ExercisesLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public ExercisesLoadCallback(Editor_Exercises editor){
        this.editor = editor;
    }

    public final Editor_Exercises editor;

    @Override
    public final void onAdFailedToLoad(LoadAdError error){
        editor.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object result){
        AdManagerInterstitialAd loadedAd = (AdManagerInterstitialAd)result;
        editor.interstitialAd= loadedAd;
        editor.interstitialAd.setFullScreenContentCallback(new ExercisesAdCallback(this));
    }
}
