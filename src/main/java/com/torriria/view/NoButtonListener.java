/*
 * Dialog button handler that cancels its own dialog, ignoring which button was pressed.
 */
package com.torriria.view;

import android.content.DialogInterface;

public final class NoButtonListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.cancel();
    }
}
