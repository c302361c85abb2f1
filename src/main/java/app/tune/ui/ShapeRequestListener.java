package app.tune.ui;

import com.ixnoria.Tune_Shape;

public final class ShapeRequestListener extends adload.LoadCallback {
    public final Tune_Shape shape;

    public ShapeRequestListener(Tune_Shape shape) {
        this.shape = shape;
    }

    @Override
    public final void onFailure(aderror.LoadError adError) {
        shape.loadedInterstitial = null;
    }

    @Override
    public final void onSuccess(Object adObject) {
        ads.FullScreenAd loadedAd = (ads.FullScreenAd) adObject;
        shape.loadedInterstitial = loadedAd;
        loadedAd.setCallback(new ShapeRequestCallback(this));
    }
}
