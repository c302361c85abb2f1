// Stand-in for Google Mobile Ads' AdManagerInterstitialAd (not served): loads and shows locally, nothing leaves the machine.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
    /** Code the SDK gives an invalid request. */
    private static final int ERROR_INVALID_REQUEST = 1;

    private FullScreenContentCallback callback;

    protected AdManagerInterstitialAd() {}

    /** Answers on the main looper: an empty ad unit id fails, any other loads. */
    public static void load(Context context, final String adUnitId, AdManagerAdRequest request,
            final AdManagerInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(emptyUnitError());
            } else {
                callback.onAdLoaded(new AdManagerInterstitialAd());
            }
        });
    }

    public static LoadAdError emptyUnitError() {
        return new LoadAdError(ERROR_INVALID_REQUEST, "Ad unit id is empty", "ads stand-in");
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed, on the main looper after the caller's own lines. */
    public void show(Activity activity) {
        // Captured now, so a later setFullScreenContentCallback doesn't change who is told.
        final FullScreenContentCallback target = callback;
        // With no callback, nothing is shown; the SDK shows the ad regardless.
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onAdShowedFullScreenContent();
            target.onAdDismissedFullScreenContent();
        });
    }
}
