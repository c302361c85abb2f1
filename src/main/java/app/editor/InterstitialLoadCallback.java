package app.editor;

/**
 * A loaded ad is stored on the adapter with InterstitialAdCallback attached. A failed load leaves
 * no ad to show.
 */
public final class InterstitialLoadCallback extends adload.LoadCallback {
    public InterstitialLoadCallback(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    public final GalleryAdapter adapter;
    @Override
    public final void onSuccess(Object result){
        ads.FullScreenAd loadedAd = (ads.FullScreenAd)result;
        adapter.interstitialAd= loadedAd;
        adapter.interstitialAd.setCallback(new InterstitialAdCallback(this));
    }

    @Override
    public final void onFailure(aderror.LoadError error){
        adapter.interstitialAd = null;
    }
}
