package app.editor;

/**
 * A loaded ad is stored on the adapter with InterstitialAdCallback attached. A failed load leaves
 * no ad to show.
 */
public final class InterstitialLoadCallback extends p3.d_2 {
    public InterstitialLoadCallback(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    public final GalleryAdapter adapter;
    @Override
    public final void c(Object result){
        p3.c_2 loadedAd = (p3.c_2)result;
        adapter.interstitialAd= loadedAd;
        adapter.interstitialAd.c(new InterstitialAdCallback(this));
    }

    @Override
    public final void b(o3.j_2 error){
        adapter.interstitialAd = null;
    }
}
