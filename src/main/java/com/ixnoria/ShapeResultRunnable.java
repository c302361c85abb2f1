/*
 * Completes a Tune_Shape save on the UI side. It dismisses the progress dialog if it is shown and,
 * for a non-empty path, opens Editor_Share and then shows the screen's loaded interstitial, if
 * there is one.
 */
package com.ixnoria;

import android.app.ProgressDialog;
import android.content.Intent;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import app.editor.MainApplication;

public final class ShapeResultRunnable implements Runnable {
	public final Tune_Shape.SaveImageTask owner;
	public final ProgressDialog progressDialog;
	public final String path;

	@Override
	public final void run() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		// Only the constructor's path decides whether to go on; the extra passed to Editor_Share
		// is owner.savedPath, and "from" carries a fixed tag.
		if (!path.equals("")) {
			Intent intent = new Intent(owner.outer, Editor_Share.class);
			intent.putExtra("path", owner.savedPath);
			intent.putExtra("from", "PeircingImage");
			owner.outer.startActivity(intent);
			Tune_Shape shape = owner.outer;
			AdManagerInterstitialAd pendingAd = shape.loadedInterstitial;
			// An ad is shown, and adShowing set, only when the screen has a loaded ad.
			if (pendingAd != null) {
				pendingAd.show(shape);
				MainApplication.adShowing = true;
			}
		}
	}

	public ShapeResultRunnable(Tune_Shape.SaveImageTask saveTask, ProgressDialog dialog,
			String resultPath) {
		owner = saveTask;
		progressDialog = dialog;
		path = resultPath;
	}
}
