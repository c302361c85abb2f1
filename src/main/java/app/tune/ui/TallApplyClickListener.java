/*
 * Stores mainTallView's final bitmap in ImageHolder.bitmap and finishes the tall screen with
 * RESULT_OK. It then clears that view's drawing cache.
 */
package app.tune.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixnoria.Tune_Shape;
import com.ixnoria.Tune_Tall;
import util.ImageHolder;

public final class TallApplyClickListener implements View.OnClickListener {
    public final Tune_Tall tall;

    public TallApplyClickListener(Tune_Tall tall) {
        this.tall = tall;
    }

    @Override
    public void onClick(View v) {
        ImageHolder.bitmap = tall.mainTallView.getFinalBitmap();
        tall.setResult(Activity.RESULT_OK, new Intent(tall.tallActivity, Tune_Shape.class));
        tall.finish();
        
        // The view is still usable here, because finish() only schedules the screen to close.
        tall.mainTallView.destroyDrawingCache();
    }
}
