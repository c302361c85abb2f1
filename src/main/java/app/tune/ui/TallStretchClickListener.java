/*
 * Handles the stretch button. While the stored "stretch" flag reads true, it only sets stretch
 * type 301 and runs PrefsHelper.handleFirstUse. Otherwise it swaps the command button and bottom
 * bar for the vertical scale controls and restarts the stretch from the original image.
 */
package app.tune.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import com.ixnoria.Tune_Tall;
import com.ixnoria.views.CustomTallView;
import com.talsanor.man.fit.body.photo.editor.R;
import util.PrefsHelper;

public final class TallStretchClickListener implements View.OnClickListener {
    public final Tune_Tall tall;

    public TallStretchClickListener(Tune_Tall tall) {
        this.tall = tall;
    }

    @Override
    public void onClick(View v) {
        Context context = tall.tallActivity;
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        
        // A missing key reads as true, so the first click on a fresh install takes this branch.
        if (prefs.getBoolean("stretch", true)) {
            tall.mainTallView.setStretchType(301);
            PrefsHelper.handleFirstUse(tall.tallActivity, "stretch");
            return;
        }
        
        tall.commandButton.setVisibility(View.GONE);
        tall.bottomBar.setVisibility(View.GONE);
        tall.verticalScaleLayout.setVisibility(View.VISIBLE);
        tall.saveButton.setVisibility(View.VISIBLE);
        tall.showOriginalButton.setVisibility(View.VISIBLE);
        tall.mainTallView.setHandlesVisible(true);
        
        SeekBar scaleBar = tall.verticalScaleBar;
        // Detached while the range is reset, so setMax and setProgress do not reach the screen's
        // own listener.
        scaleBar.setOnSeekBarChangeListener(null);
        
        if (scaleBar.getId() == R.id.scale_verticle_range_bar) {
            // Only the vertical range bar gets a 0 to 50 range, with the thumb at the midpoint 25.
            tall.verticalScaleBar.setMax(50);
            scaleBar.setProgress(25);
        }
        
        scaleBar.setOnSeekBarChangeListener(tall);
        tall.mainTallView.setStretchType(301);
        CustomTallView tallView = tall.mainTallView;
        // Redraws from the "original" entry of imageCache.
        tallView.finalBitmap = tallView.imageCache.get("original");
        tallView.invalidate();
    }
}
