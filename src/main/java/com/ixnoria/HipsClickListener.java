/*
 * Hides the position picker, shows the loading dialog and filters near the left arrow, then starts
 * a HipsLoadTask 100 ms later.
 */
package com.ixnoria;

import android.view.View;

public final class HipsClickListener implements android.view.View.OnClickListener {
	public final Tune_Hips hips;

	@Override
	public void onClick(View v) {
		hips.pickPosLayout.setVisibility(View.GONE);
		hips.loadingDialog.show();
		// The filter point is 60 px right of and 100 px below the arrow view's top-left corner.
		hips.applyFilterAt(hips.leftArrowView.getX() + 60F,
				hips.leftArrowView.getY() + 100F);
		hips.handler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				hips.new HipsLoadTask().execute();
			}
		}, 100L);
	}

	public HipsClickListener(Tune_Hips hips) {
		this.hips = hips;
	}
}
