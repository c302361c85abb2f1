/*
 * Dialog button handler that cancels its own dialog; the button index is ignored.
 */
package com.torriria.view;

import android.content.DialogInterface;

public final class CancelButtonListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.cancel();
    }
}
