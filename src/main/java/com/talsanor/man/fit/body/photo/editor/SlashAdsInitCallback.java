/*
 * Empty listener the home screen passes to MobileAds.initialize, so completion triggers nothing.
 */
package com.talsanor.man.fit.body.photo.editor;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SlashAdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
