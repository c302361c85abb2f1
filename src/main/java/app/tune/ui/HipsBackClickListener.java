/*
 * Sends the on-screen back button to the hips screen's onBackPressed, like the system back key.
 */
package app.tune.ui;

import android.view.View;

import com.ixnoria.Tune_Hips;

public final class HipsBackClickListener implements View.OnClickListener {
    public final Tune_Hips hips;

    public HipsBackClickListener(Tune_Hips hips) {
        this.hips = hips;
    }

    @Override
    public void onClick(View v) {
        hips.onBackPressed();
    }
}
