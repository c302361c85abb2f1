package editor;

import adcallback.FullScreenCallback;
import aderror.LoadError;
import adload.LoadCallback;

import ads.FullScreenAd;

import app.editor.MainApplication;

import com.alrarix.edits.salon.Editor_Main;

/**
 * Keeps the loaded interstitial on Editor_Main until it has been shown (or failed to show); a
 * failed load leaves no ad.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public final Editor_Main activity;

    public InterstitialLoadCallback(Editor_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object ad) {
        activity.interstitialAd = (FullScreenAd) ad;
        activity.interstitialAd.setCallback(new FullScreenCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDone() {
                activity.interstitialAd = null;
            }

            @Override
            public void onCancel() {
                activity.interstitialAd = null;
                MainApplication.adShowing = false;
            }
        });
    }

    @Override
    public void onFailure(LoadError error) {
        activity.interstitialAd = null;
    }
}
