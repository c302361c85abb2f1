/*
 * Cancels the dialog whose button was pressed; SuitAct attaches it to its save prompt's No button.
 */
package com.torriria.view;

import android.content.DialogInterface;

public final class SaveCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
