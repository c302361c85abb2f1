/*
 * Snapshots saveLayout, the scaled picture with its overlay, into ImageHolder.bitmap, then
 * finishes the manual screen with RESULT_OK.
 */
package app.tune.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ixnoria.Tune_Manual;
import com.ixnoria.Tune_Shape;
import util.ImageHolder;

public final class ManualSaveClickListener implements View.OnClickListener {
    public final Tune_Manual manual;

    public ManualSaveClickListener(Tune_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onClick(View v) {
        // Turning the cache off first discards any earlier cache, so buildDrawingCache renders the
        // current drawing and not a stale one.
        manual.saveLayout.setDrawingCacheEnabled(false);
        manual.saveLayout.setDrawingCacheEnabled(true);
        manual.saveLayout.buildDrawingCache();
        
        // Copied, because the cache bitmap is recycled once the finished screen's layout is
        // detached.
        ImageHolder.bitmap = Bitmap.createBitmap(manual.saveLayout.getDrawingCache());
        manual.setResult(Activity.RESULT_OK, new Intent(manual.activity, Tune_Shape.class));
        
        manual.finish();
    }
}
