/*
 * Shows the tutorial layer and plays a bundled video from a raw resource URI, hiding the layer
 * again when playback ends.
 */
package app.tune.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.ixnoria.Tune_Manual;
import com.ixnoria.Tune_Shape;
import com.talsanor.man.fit.body.photo.editor.R;

public final class ManualPlayClickListener implements View.OnClickListener {
    public final Tune_Manual manual;

    public ManualPlayClickListener(Tune_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onClick(View v) {
        manual.tutorialLayout.setVisibility(View.VISIBLE);
        
        if (Tune_Shape.manualMode == 0) {
            manual.videoPath = "android.resource://" + manual.getPackageName() + "/" + R.raw.manual_fit;
        } else {
            manual.videoPath = "android.resource://" + manual.getPackageName() + "/" + R.raw.lag_fit;
        }
        
        manual.tutorialVideo.setVideoURI(Uri.parse(manual.videoPath));
        manual.tutorialVideo.start();
        
        // Replaces any completion listener the video view already had, so this playback only hides
        // the layer and writes no preference.
        manual.tutorialVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                manual.tutorialLayout.setVisibility(View.GONE);
            }
        });
    }
}
