package app.editor;

import com.talsanor.man.fit.body.photo.editor.AppOpenManager;

/**
 * onStart() marks the ad as showing. onCancel() drops the used ad, clears the flag and loads a new one.
 */
public final class AppOpenCallback extends adcallback.FullScreenCallback {
    public AppOpenCallback(AppOpenManager manager){
        this.manager = manager;
    }

    public final AppOpenManager manager;
    @Override
    public final void onStart() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public final void onDone() {}

    @Override
    public final void onCancel() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
