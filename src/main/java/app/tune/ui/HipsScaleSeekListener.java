/*
 * Seek-bar listener that lets the bar drive Tune_Hips.bulgeScale to either side of zero, then
 * clicks pickPosLayout on release.
 */
package app.tune.ui;

import android.widget.SeekBar;

import com.ixnoria.Tune_Hips;

public final class HipsScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Tune_Hips hips;

    public HipsScaleSeekListener(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean byUser) {
        // Centered at 30: progress 0 gives -0.30, 30 gives 0, and 60 gives 0.30.
        hips.bulgeScale = (progress - 30.0F) / 100.0F;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {}

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        // Runs once per gesture, so the click sees the final signed scale, e.g. progress 45 gives
        // 0.15.
        hips.pickPosLayout.performClick();
    }
}
