/*
 * Click handler bound to one RestorePic; every click builds a fresh SaveTask and executes it with
 * a single empty-string argument.
 */
package com.torriria.restore;

import android.view.View;

/**
 * Starts SaveTask, which crops the cut-out and goes on to the next editor.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final RestorePic restorePic;

    public SaveClickListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }

    @Override
    public void onClick(View view) {
        restorePic.new SaveTask().execute("");
    }
}
