/*
 * Saves the filtered picture from gpuImageView into ImageHolder.bitmap, the slot the image loaders
 * here read, then closes the breast screen with RESULT_OK.
 */
package app.tune.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnoria.Tune_Breast;
import com.ixnoria.Tune_Shape;
import util.ImageHolder;

public final class BreastApplyClickListener implements View.OnClickListener {
    public final Tune_Breast breast;

    public BreastApplyClickListener(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public void onClick(View v) {
        try {
            // capture() can throw InterruptedException; if it throws, setResult and finish are
            // skipped and the screen stays open.
            ImageHolder.bitmap = breast.gpuImageView.capture();
            breast.setResult(Activity.RESULT_OK, new Intent(breast.activity, Tune_Shape.class));
            breast.finish();
        } catch (Exception e) {
            e.toString();
        }
    }
}
