/*
 * Saves the filtered picture from gpuImageView into ImageHolder.bitmap, the slot the image loaders
 * here read, then closes the hips screen with RESULT_OK.
 */
package app.tune.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnoria.Tune_Hips;
import com.ixnoria.Tune_Shape;
import util.ImageHolder;

public final class HipsApplyClickListener implements View.OnClickListener {
    public final Tune_Hips hips;

    public HipsApplyClickListener(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public void onClick(View v) {
        try {
            // capture() can throw InterruptedException; if it throws, setResult and finish are
            // skipped and the screen stays open.
            ImageHolder.bitmap = hips.gpuImageView.capture();
            hips.setResult(Activity.RESULT_OK, new Intent(hips.getApplicationContext(), Tune_Shape.class));
            hips.finish();
        } catch (Exception e) {
            e.toString();
        }
    }
}
