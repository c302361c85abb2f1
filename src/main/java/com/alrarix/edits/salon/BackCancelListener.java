/*
 * No-button handler for Editor_Main's exit confirmation dialog; it only cancels the dialog and
 * leaves the activity open.
 */
package com.alrarix.edits.salon;

import android.content.DialogInterface;

public final class BackCancelListener implements
        DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
