package com.ixnoria;

import android.graphics.Bitmap;

public final class BreastImageUpdater implements Runnable {
	public final Tune_Breast.BreastLoadTask owner;

	@Override
	public final void run() {
		try {
			Bitmap capturedBitmap = owner.outer.gpuImageView.capture();
			// The bitmap read from gpuImageView is set back as its image before the filter is
			// applied at the right marker. Any exception is swallowed.
			owner.outer.gpuImageView.setImage(capturedBitmap);
			owner.outer.applyFilterAt(owner.outer.rightMarker.getPosX(),
					owner.outer.rightMarker.getPosY());

		} catch (Exception e) {
			e.toString();
		}
	}

	public BreastImageUpdater(Tune_Breast.BreastLoadTask owner) {
		this.owner = owner;
	}
}
