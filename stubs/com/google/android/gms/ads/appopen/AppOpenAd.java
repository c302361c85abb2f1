// Stand-in for Google Mobile Ads' AppOpenAd (not served): loads and shows like the interstitial stand-in, whose setFullScreenContentCallback and show it keeps.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public final class AppOpenAd extends AdManagerInterstitialAd {
    /**
     * Ignores the request; any non-empty unit id loads, unlike the real SDK, which can fail to
     * fill.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(emptyUnitError());
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    /** App-open load callback. */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(Object ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
