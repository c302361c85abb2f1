/*
 * Runs for a HipsLoadTask: captures the current GPU image and sets it back as the image, then
 * applies the filter at the right arrow view's x and 100 px below its y; any exception is dropped.
 */
package com.ixnoria;

import android.graphics.Bitmap;

public final class HipsImageUpdater implements Runnable {
	public final Tune_Hips.HipsLoadTask owner;

	@Override
	public final void run() {
		try {
			Bitmap capturedBitmap = owner.outer.gpuImageView.capture();
			owner.outer.gpuImageView.setImage(capturedBitmap);
			owner.outer.applyFilterAt(owner.outer.rightArrowView.getX(),
					owner.outer.rightArrowView.getY() + 100F);

		} catch (Exception e) {
			e.toString();
		}
	}

	public HipsImageUpdater(Tune_Hips.HipsLoadTask owner) {
		this.owner = owner;
	}
}
