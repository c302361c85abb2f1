package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;

/**
 * Stores the loaded ad in a static field shared by all Editor_Slash instances. A failed load
 * clears it.
 */
public final class SlashLoadCallback extends adload.LoadCallback {
    public SlashLoadCallback(){}

    @Override
    public final void onSuccess(Object result){
        Editor_Slash.interstitialAd = (ads.FullScreenAd)result;
        Editor_Slash.interstitialAd.setCallback(new SlashAdCallback());
    }

    @Override
    public final void onFailure(aderror.LoadError error){
        Editor_Slash.interstitialAd = null;
    }
}
