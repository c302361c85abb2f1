/*
 * No-op handler for the No button of the splash exit dialog; the dialog just closes.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.content.DialogInterface;

public final class SplashExitNoListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
