/*
 * Ad SDK initialization listener used on back press; its completion handler is empty and ignores
 * the result.
 */
package com.talsanor.man.fit.body.photo.editor;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ExitAdCallback implements OnInitializationCompleteListener {

    public ExitAdCallback() {
    }

    @Override
    public final void onInitializationComplete() {

    }
}
