/*
 * Makes pickPosLayout, sized and centred to the scaled image by the loader, visible on click.
 */
package app.tune.ui;

import android.view.View;

import com.ixnoria.Tune_Hips;

public final class HipsShowClickListener implements View.OnClickListener {
    public final Tune_Hips hips;

    public HipsShowClickListener(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public void onClick(View v) {
        hips.pickPosLayout.setVisibility(View.VISIBLE);
    }
}
