// Stand-in for Google Mobile Ads' MobileAds (not served): nothing is contacted, the listener is told it is done.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // The SDK passes an InitializationStatus; here the listener gets no argument.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    /** No request here leaves the machine, so its settings are not kept. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
