package com.zalratec.gallery;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete() has an empty body, so calls to this callback have no effect.
 */
public final class EmptyAdCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {

    }
}
