package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Splash;

/**
 * A loaded ad is kept on the splash editor with SplashAdCallback attached. A failed load leaves
 * the field null.
 */
public final class SplashLoadCallback extends p3.d_2{
    public SplashLoadCallback(Editor_Splash editor){
        this.editor = editor;
    }

    public final Editor_Splash editor;

    @Override
    public final void c(Object result){
        p3.c_2 loadedAd = (p3.c_2)result;
        editor.interstitialAd = loadedAd;
        editor.interstitialAd.c(new SplashAdCallback(this));
    }

    @Override
    public final void b(o3.j_2 error){
        editor.interstitialAd = null;
    }
}
