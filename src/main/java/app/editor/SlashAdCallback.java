package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;

/**
 * Works on the static Editor_Slash ad. b() and a() clear it, and a() also resets adShowing.
 */
public final class SlashAdCallback extends c.a_2{
    @Override
    public final void c(){}
    @Override
    public final void b(){Editor_Slash.interstitialAd = null;}

    @Override
    public final void a()
    {
            Editor_Slash.interstitialAd = null;
            MainApplication.adShowing = false;
    }
}
