package app.editor;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdFailedToShowFullScreenContent() and onAdDismissedFullScreenContent() both drop the splash ad so it is not reused. Only onAdDismissedFullScreenContent() resets adShowing.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public SplashAdCallback(SplashLoadCallback owner){
        this.owner = owner;
    }
    public final SplashLoadCallback owner;
    @Override
    public final void onAdShowedFullScreenContent(){}

    @Override
    public final void onAdFailedToShowFullScreenContent(){
        owner.editor.interstitialAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent(){
        owner.editor.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
