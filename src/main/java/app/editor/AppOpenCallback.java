package app.editor;

import com.talsanor.man.fit.body.photo.editor.AppOpenManager;

/**
 * c() marks the ad as showing. a() drops the used ad, clears the flag and loads a new one.
 */
public final class AppOpenCallback extends c.a_2 {
    public AppOpenCallback(AppOpenManager manager){
        this.manager = manager;
    }

    public final AppOpenManager manager;
    @Override
    public final void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public final void b() {}

    @Override
    public final void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
