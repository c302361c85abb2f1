package app.editor;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdFailedToShowFullScreenContent() and onAdDismissedFullScreenContent() both drop the editor's ad so it is not reused. Only onAdDismissedFullScreenContent() clears adShowing.
 */
public final class ExercisesAdCallback extends FullScreenContentCallback {
    public ExercisesAdCallback(ExercisesLoadCallback owner) {
        this.owner = owner;
    }

    public final ExercisesLoadCallback owner;
    @Override public final void onAdFailedToShowFullScreenContent() {
        owner.editor.interstitialAd = null;
    }
    @Override public final void onAdShowedFullScreenContent() {}
    @Override public final void onAdDismissedFullScreenContent() {
        owner.editor.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
