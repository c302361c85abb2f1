package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Works on the static Editor_Slash ad. onAdFailedToShowFullScreenContent() and onAdDismissedFullScreenContent() clear it, and onAdDismissedFullScreenContent() also resets adShowing.
 */
public final class SlashAdCallback extends FullScreenContentCallback {
    @Override
    public final void onAdShowedFullScreenContent(){}
    @Override
    public final void onAdFailedToShowFullScreenContent(){Editor_Slash.interstitialAd = null;}

    @Override
    public final void onAdDismissedFullScreenContent()
    {
            Editor_Slash.interstitialAd = null;
            MainApplication.adShowing = false;
    }
}
