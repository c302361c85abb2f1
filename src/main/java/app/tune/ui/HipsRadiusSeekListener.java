/*
 * Seek-bar listener that sets Tune_Hips.bulgeRadius from the bar's progress and clicks
 * pickPosLayout when the user lets go of the thumb.
 */
package app.tune.ui;

import android.widget.SeekBar;

import com.ixnoria.Tune_Hips;

public final class HipsRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Tune_Hips hips;

    public HipsRadiusSeekListener(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean byUser) {
        // Offset by 10: progress 0 gives 0.10 and 40 gives 0.50, so the radius is never below 0.10.
        hips.bulgeRadius = (10.0F + progress) / 100.0F;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {}

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        // One click per drag, after bulgeRadius already holds the value for the released position.
        hips.pickPosLayout.performClick();
    }
}
