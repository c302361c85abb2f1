package app.tune.ui;

import com.ixnoria.Tune_Shape;

public final class ShapeRequestListener extends adload.LoadCallback {
    public final Tune_Shape shape;

    public ShapeRequestListener(Tune_Shape shape) {
        this.shape = shape;
    }

    @Override
    public final void onFailure(aderror.LoadError adError) {
        shape.currentRequest = null;
    }

    @Override
    public final void onSuccess(Object adLoader) {
        ads.FullScreenAd loadedAd = (ads.FullScreenAd) adLoader;
        shape.currentRequest = loadedAd;
        loadedAd.setCallback(new ShapeRequestCallback(this));
    }
}
