package app.editor;

/**
 * onDone() and onCancel() both drop the splash ad so it is not reused. Only onCancel() resets adShowing.
 */
public final class SplashAdCallback extends adcallback.FullScreenCallback {
    public SplashAdCallback(SplashLoadCallback owner){
        this.owner = owner;
    }
    public final SplashLoadCallback owner;
    @Override
    public final void onStart(){}

    @Override
    public final void onDone(){
        owner.editor.interstitialAd = null;
    }

    @Override
    public final void onCancel(){
        owner.editor.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
