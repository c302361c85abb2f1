package app.tune.ui;

import app.editor.MainApplication;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Clears shape.loadedInterstitial when the ad ends so it is not reused. Only onAdDismissedFullScreenContent also resets
 * MainApplication.adShowing.
 */
public final class ShapeRequestCallback extends FullScreenContentCallback {
    public final ShapeRequestListener listener;

    public ShapeRequestCallback(ShapeRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        listener.shape.loadedInterstitial = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        listener.shape.loadedInterstitial = null;
        MainApplication.adShowing = false;
    }

    @Override
    public final void onAdShowedFullScreenContent() {}
}
