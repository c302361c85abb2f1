/*
 * Receives the result of loading a full-screen ad for one of two editor screens and stores it in
 * that screen's saveInterstitial field, where the screen looks for a ready ad. Once the ad has
 * been dismissed or has failed to show, the field is set back to null. Dismissal also clears
 * MainApplication.adShowing.
 */
package adapter;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.editor.MainApplication;

import com.torriria.view.EditGymAct;
import com.torriria.view.SuitAct;

/**
 * Keeps the loaded save-screen ad in the editor's saveInterstitial until it has been shown; a
 * failed load leaves none.
 */
public final class AdLoadCallback extends AdManagerInterstitialAdLoadCallback {
    /**
     * Exactly one of these two is non-null, chosen by the constructor, and setAd writes to
     * whichever is set.
     */
    public final EditGymAct gymActivity;
    public final SuitAct suitActivity;

    public AdLoadCallback(EditGymAct activity) {
        this.gymActivity = activity;
        this.suitActivity = null;
    }

    public AdLoadCallback(SuitAct activity) {
        this.gymActivity = null;
        this.suitActivity = activity;
    }

    public void setAd(AdManagerInterstitialAd ad) {
        if (gymActivity != null) {
            gymActivity.saveInterstitial = ad;
        } else {
            suitActivity.saveInterstitial = ad;
        }
    }

    @Override
    public void onAdLoaded(Object result) {
        AdManagerInterstitialAd ad = (AdManagerInterstitialAd) result;
        setAd(ad);
        // An interstitial is shown once, so both the end of the showing and a failed showing drop
        // it from the screen.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent() {
                setAd(null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                setAd(null);
                MainApplication.adShowing = false;
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        setAd(null);
    }
}
