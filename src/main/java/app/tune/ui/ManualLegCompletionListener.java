/*
 * When the video ends, hides the tutorial layer and stores false under "first_leg"; commit()
 * writes the preference synchronously before returning.
 */
package app.tune.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.ixnoria.Tune_Manual;

public final class ManualLegCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Tune_Manual manual;

    public ManualLegCompletionListener(Tune_Manual manual) {
        this.manual = manual;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        manual.tutorialLayout.setVisibility(View.GONE);
        manual.prefsEditor.putBoolean("first_leg", false);
        manual.prefsEditor.commit();
    }
}
