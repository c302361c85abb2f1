package com.torriria.view;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete does nothing, so the end of ads initialisation triggers no follow-up.
 */
public final class AdsCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
