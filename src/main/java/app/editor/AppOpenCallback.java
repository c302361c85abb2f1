package app.editor;

import com.talsanor.man.fit.body.photo.editor.AppOpenManager;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdShowedFullScreenContent() marks the ad as showing. onAdDismissedFullScreenContent() drops the used ad, clears the flag and loads a new one.
 */
public final class AppOpenCallback extends FullScreenContentCallback {
    public AppOpenCallback(AppOpenManager manager){
        this.manager = manager;
    }

    public final AppOpenManager manager;
    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {}

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
