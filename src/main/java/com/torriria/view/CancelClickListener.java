/*
 * Dialog button handler that cancels its dialog, whichever button index it receives.
 */
package com.torriria.view;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
