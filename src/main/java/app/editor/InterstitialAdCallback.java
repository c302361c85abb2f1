package app.editor;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdFailedToShowFullScreenContent() and onAdDismissedFullScreenContent() both clear the adapter's ad so it is not reused. onAdDismissedFullScreenContent() also resets adShowing.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
    public InterstitialAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    public final InterstitialLoadCallback owner;
    @Override
    public final void onAdShowedFullScreenContent() {

    }
    @Override
    public final void onAdFailedToShowFullScreenContent() {
        owner.adapter.interstitialAd = null;
    }
    @Override
    public final void onAdDismissedFullScreenContent() {

        owner.adapter.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
