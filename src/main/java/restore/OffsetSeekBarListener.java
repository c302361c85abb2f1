/*
 * Turns the offset slider's position into a whole-number offset level and moves the brush's
 * vertical offset by the change in level since the last update. The new offset is copied to
 * RestorePic.touchOffsetY and the brush is redrawn. fromUser is ignored, so programmatic
 * setProgress calls take effect too.
 */
package restore;

import android.widget.SeekBar;

import com.torriria.restore.BrushImageView;
import com.torriria.restore.RestorePic;

public final class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RestorePic restorePic;

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        RestorePic pic = this.restorePic;
        // The int cast truncates before adding 1, so level is a whole number of at least 1. For
        // example, progress 10 with step 0.5 gives 6.
        float level = pic.offsetLevel = (int) (progress * pic.offsetStep) + 1;
        BrushImageView brush = pic.brushView;
        // Shifting offset by the same delta as the level keeps the two in step.
        float delta = level - brush.lastOffsetLevel;
        brush.offset += delta;
        brush.lastOffsetLevel = level;
        // The stroke lands this far above the finger, as the brush shows.
        pic.touchOffsetY = (int) brush.offset;
        brush.invalidate();
    }

    /**
     * Only progress changes matter; the start and stop of a drag need nothing.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }

    public OffsetSeekBarListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
