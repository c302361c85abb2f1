package app.editor;

/**
 * b() and a() both clear the adapter's ad so it is not reused. a() also resets adShowing.
 */
public final class InterstitialAdCallback extends c.a_2 {
    public InterstitialAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    public final InterstitialLoadCallback owner;
    @Override
    public final void c() {

    }
    @Override
    public final void b() {
        owner.adapter.interstitialAd = null;
    }
    @Override
    public final void a() {

        owner.adapter.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
