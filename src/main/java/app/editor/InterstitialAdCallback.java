package app.editor;

/**
 * onDone() and onCancel() both clear the adapter's ad so it is not reused. onCancel() also resets adShowing.
 */
public final class InterstitialAdCallback extends adcallback.FullScreenCallback {
    public InterstitialAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    public final InterstitialLoadCallback owner;
    @Override
    public final void onStart() {

    }
    @Override
    public final void onDone() {
        owner.adapter.interstitialAd = null;
    }
    @Override
    public final void onCancel() {

        owner.adapter.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
