/*
 * Ad SDK initialization listener passed when the share screen starts; its completion handler does
 * nothing.
 */
package com.talsanor.man.fit.body.photo.editor;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ShareScreenAdCallback implements OnInitializationCompleteListener {

    public ShareScreenAdCallback() {
    }

    @Override
    public final void onInitializationComplete() {

    }

}
