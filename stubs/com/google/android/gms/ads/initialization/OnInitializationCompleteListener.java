// Stand-in for Google Mobile Ads' initialisation-complete listener (not served).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * Takes no status argument, unlike the real listener, which receives an InitializationStatus.
     */
    void onInitializationComplete();
}
