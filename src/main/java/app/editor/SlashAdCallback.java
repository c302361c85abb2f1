package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;

/**
 * Works on the static Editor_Slash ad. onDone() and onCancel() clear it, and onCancel() also resets adShowing.
 */
public final class SlashAdCallback extends adcallback.FullScreenCallback {
    @Override
    public final void onStart(){}
    @Override
    public final void onDone(){Editor_Slash.interstitialAd = null;}

    @Override
    public final void onCancel()
    {
            Editor_Slash.interstitialAd = null;
            MainApplication.adShowing = false;
    }
}
