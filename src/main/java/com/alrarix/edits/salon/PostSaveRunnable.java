/*
 * Holds the save task, its progress dialog and the saved file's path so the follow-up can run
 * later; when the path is empty, closing the dialog is all that happens.
 */
package com.alrarix.edits.salon;

import android.app.ProgressDialog;
import android.content.Intent;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;

import app.editor.MainApplication;

/**
 * Posted 2000 ms after a save while online. It closes the waiting dialog, then, only for a
 * non-empty path, opens the share screen and shows the full-screen ad if one is loaded.
 */
public final class PostSaveRunnable implements Runnable {
    public final Editor_Main.SaveImageTask owner;
    public final ProgressDialog dialog;
    public final String path;

    public PostSaveRunnable(Editor_Main.SaveImageTask owner, ProgressDialog dialog, String path) {
        this.owner = owner;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // path must be non-null; the empty string is the value that skips the share screen.
        if (!path.equals("")) {
            Intent intent = new Intent(owner.activity, Editor_Share.class);
            intent.putExtra("path", path);
            intent.putExtra("from", "PeircingImage");
            owner.activity.startActivity(intent);

            // A null interstitialAd means no ad is ready; adShowing is set right after show() is
            // called.
            if (owner.activity.interstitialAd != null) {
                owner.activity.interstitialAd.show(owner.activity);
                MainApplication.adShowing = true;
            }
        }
    }
}
