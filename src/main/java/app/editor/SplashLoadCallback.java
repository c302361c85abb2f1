package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Splash;

/**
 * A loaded ad is kept on the splash editor with SplashAdCallback attached. A failed load leaves
 * the field null.
 */
public final class SplashLoadCallback extends adload.LoadCallback {
    public SplashLoadCallback(Editor_Splash editor){
        this.editor = editor;
    }

    public final Editor_Splash editor;

    @Override
    public final void onSuccess(Object result){
        ads.FullScreenAd loadedAd = (ads.FullScreenAd)result;
        editor.interstitialAd = loadedAd;
        editor.interstitialAd.setCallback(new SplashAdCallback(this));
    }

    @Override
    public final void onFailure(aderror.LoadError error){
        editor.interstitialAd = null;
    }
}
