/*
 * Starts the breast edit on click. It hides the position picker, shows the loading dialog and
 * applies the filter at the left marker, then starts a BreastLoadTask on the screen's handler 100
 * ms later.
 */
package com.ixnoria;

import android.view.View;

public final class BreastClickListener implements android.view.View.OnClickListener {
	public final Tune_Breast breast;

	@Override
	public void onClick(View v) {
		breast.pickPosLayout.setVisibility(View.GONE);
		breast.loadingDialog.show();
		// The filter is applied at the left marker's position first.
		breast.applyFilterAt(breast.leftMarker.getPosX(),
				breast.leftMarker.getPosY());
		breast.handler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				breast.new BreastLoadTask().execute();
			}
		}, 100L);
	}

	public BreastClickListener(Tune_Breast breast) {
		this.breast = breast;
	}
}
