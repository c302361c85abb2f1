/*
 * Dialog button listener that cancels whichever dialog it is attached to, for any button index
 * pressed.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
