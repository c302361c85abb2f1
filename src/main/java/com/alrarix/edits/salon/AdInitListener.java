/*
 * Callback passed to MobileAds.initialize in Editor_Main; it does nothing once ad setup completes.
 */
package com.alrarix.edits.salon;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener
        implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
