/*
 * Ad SDK initialization listener that ignores the completion event and does nothing.
 */
package com.torriria.view;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
