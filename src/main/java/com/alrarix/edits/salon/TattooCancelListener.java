/*
 * No-button handler for the tattooSave prompt in Editor_Main; it only cancels the dialog.
 */
package com.alrarix.edits.salon;

import android.content.DialogInterface;

public final class TattooCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
