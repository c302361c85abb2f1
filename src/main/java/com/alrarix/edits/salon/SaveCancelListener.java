/*
 * No-button handler for the save prompt opened by the check button; it only cancels the dialog.
 */
package com.alrarix.edits.salon;

import android.content.DialogInterface;

public final class SaveCancelListener implements
        DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
