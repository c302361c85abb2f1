/*
 * Stores the loaded interstitial in the static Editor_Slash.interstitialAd, or null on failure, so
 * the field does not belong to one screen instance. A loaded ad gets a SlashAdCallback that clears
 * the field after dismissal or a failed show.
 */
package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class SlashLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public SlashLoadCallback(){}

    @Override
    public final void onAdLoaded(Object result){
        Editor_Slash.interstitialAd = (AdManagerInterstitialAd)result;
        Editor_Slash.interstitialAd.setFullScreenContentCallback(new SlashAdCallback());
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error){
        Editor_Slash.interstitialAd = null;
    }
}
