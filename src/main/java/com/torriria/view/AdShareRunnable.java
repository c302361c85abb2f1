/*
 * Runs on the main thread after SuitAct's save task finishes and its two-second wait ends. It
 * closes the wait dialog. When the save produced a path, it opens the share screen and then shows
 * the save interstitial if one is loaded.
 */
package com.torriria.view;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;

import app.editor.MainApplication;

public final class AdShareRunnable implements Runnable {
    public final SuitAct.SaveImageTask owner;
    public final ProgressDialog dialog;
    public final String path;

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // An empty path means nothing was saved, so only the dialog is closed; no screen or ad is
        // shown.
        if (!path.equals("")) {
            // The extra carries the task's savedPath, while the path field only decides whether
            // sharing happens.
            Intent intent = new Intent(owner.activity, Editor_Share.class);
            intent.putExtra("path", owner.savedPath);
            owner.activity.startActivity(intent);

            AdManagerInterstitialAd saveInterstitial = owner.activity.saveInterstitial;
            if (saveInterstitial != null) {
                saveInterstitial.show(owner.activity);
                MainApplication.adShowing = true;
            }

        }
    }

    public AdShareRunnable(final SuitAct.SaveImageTask task, final ProgressDialog dialog, final String path) {
        this.owner = task;
        this.dialog = dialog;
        this.path = path;
    }
}
