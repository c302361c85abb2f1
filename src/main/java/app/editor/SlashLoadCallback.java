package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;

/**
 * Stores the loaded ad in a static field shared by all Editor_Slash instances. A failed load
 * clears it.
 */
public final class SlashLoadCallback extends p3.d_2{
    public SlashLoadCallback(){}

    @Override
    public final void c(Object result){
        Editor_Slash.interstitialAd = (p3.c_2)result;
        Editor_Slash.interstitialAd.c(new SlashAdCallback());
    }

    @Override
    public final void b(o3.j_2 error){
        Editor_Slash.interstitialAd = null;
    }
}
