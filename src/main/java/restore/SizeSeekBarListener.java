package restore;

import android.widget.SeekBar;

import com.torriria.restore.RestorePic;

/**
 * In defaultMode, slider changes leave the brush size alone.
 */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RestorePic restorePic;

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        RestorePic pic = this.restorePic;
        if (pic.mode == pic.defaultMode) {
            // In this mode the seek bar does not change the brush size
            int min = pic.minBrushValue;
            int max = pic.maxBrushValue;
            max = (max - min) / max;
        } else {
            // In every other mode, progress is passed straight through as the brush size.
            pic.setBrushSize(progress);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }

    public SizeSeekBarListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
