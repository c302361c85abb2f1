package app.editor;

/**
 * b() and a() both drop the splash ad so it is not reused. Only a() resets adShowing.
 */
public final class SplashAdCallback extends c.a_2 {
    public SplashAdCallback(SplashLoadCallback owner){
        this.owner = owner;
    }
    public final SplashLoadCallback owner;
    @Override
    public final void c(){}

    @Override
    public final void b(){
        owner.editor.interstitialAd = null;
    }

    @Override
    public final void a(){
        owner.editor.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
