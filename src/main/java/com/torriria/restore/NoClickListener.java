/*
 * Dialog button listener whose click does nothing; the back dialog's No button uses it.
 */
package com.torriria.restore;

import android.content.DialogInterface;

public final class NoClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
