/*
 * Seek-bar listener that turns progress into Tune_Breast.bulgeScale in hundredths and clicks
 * pickPosLayout when the drag ends.
 */
package app.tune.ui;

import android.widget.SeekBar;

import com.ixnoria.Tune_Breast;

public final class BreastScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Tune_Breast breast;

    public BreastScaleSeekListener(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean byUser) {
        // Progress 50 gives scale 0.5. The value is only stored here.
        breast.bulgeScale = progress / 100.0F;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {}

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        // Fires only on release, so the click handler sees the final scale rather than every step.
        breast.pickPosLayout.performClick();
    }
}
