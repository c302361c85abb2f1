/*
 * After EditGymAct's save task finishes, this Runnable closes the given progress dialog. If the
 * save returned a non-empty path, it opens the share screen for the task's saved file. It then
 * shows the activity's save interstitial if one exists and sets MainApplication.adShowing. The
 * owning task's savedPath and activity are read only when the runnable runs.
 */
package com.torriria.view;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;

import app.editor.MainApplication;

public final class ShareLaunchRunnable implements Runnable {
    public final EditGymAct.SaveImageTask owner;
    public final ProgressDialog dialog;
    public final String path;

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // An empty path stands for a failed save, and in that case nothing beyond dismissing the
        // dialog happens.
        if (!path.equals("")) {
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

    public ShareLaunchRunnable(final EditGymAct.SaveImageTask saveTask, final ProgressDialog dialog, final String path) {
        this.owner = saveTask;
        this.dialog = dialog;
        this.path = path;
    }
}
