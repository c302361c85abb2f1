/*
 * Receives the result of an interstitial ad load for the shape screen. A failure clears
 * shape.loadedInterstitial. A success stores the ad there and attaches a ShapeRequestCallback,
 * which reaches the same screen through this listener's shape field.
 */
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
        shape.loadedInterstitial = null;
    }

    @Override
    public final void onAdLoaded(Object adObject) {
        AdManagerInterstitialAd loadedAd = (AdManagerInterstitialAd) adObject;
        shape.loadedInterstitial = loadedAd;
        loadedAd.setFullScreenContentCallback(new ShapeRequestCallback(this));
    }
}
