package app.tune.ui;

import app.editor.MainApplication;

/**
 * Clears shape.loadedInterstitial when the ad ends so it is not reused. Only onCancel also resets
 * MainApplication.adShowing.
 */
public final class ShapeRequestCallback extends adcallback.FullScreenCallback {
    public final ShapeRequestListener listener;

    public ShapeRequestCallback(ShapeRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDone() {
        listener.shape.loadedInterstitial = null;
    }

    @Override
    public final void onCancel() {
        listener.shape.loadedInterstitial = null;
        MainApplication.adShowing = false;
    }

    @Override
    public final void onStart() {}
}
