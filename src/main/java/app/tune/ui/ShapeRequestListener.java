package app.tune.ui;

import com.ixnoria.Tune_Shape;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class ShapeRequestListener extends AdManagerInterstitialAdLoadCallback {
    public final Tune_Shape shape;

    public ShapeRequestListener(Tune_Shape shape) {
        this.shape = shape;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        shape.currentRequest = null;
    }

    @Override
    public final void onAdLoaded(Object adLoader) {
        AdManagerInterstitialAd loadedAd = (AdManagerInterstitialAd) adLoader;
        shape.currentRequest = loadedAd;
        loadedAd.setFullScreenContentCallback(new ShapeRequestCallback(this));
    }
}
