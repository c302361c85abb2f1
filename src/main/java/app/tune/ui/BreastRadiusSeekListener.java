/*
 * Seek-bar listener that stores the bar's value as Tune_Breast.bulgeRadius while dragging and
 * clicks pickPosLayout once the thumb is released.
 */
package app.tune.ui;

import android.widget.SeekBar;

import com.ixnoria.Tune_Breast;

public final class BreastRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Tune_Breast breast;

    public BreastRadiusSeekListener(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean byUser) {
        // Linear mapping: progress 250 gives radius 0.25, 1000 gives 1.0.
        breast.bulgeRadius = progress / 1000.0F;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {}

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        // The click runs once per drag, after the last value has been stored.
        breast.pickPosLayout.performClick();
    }
}
