/*
 * Sends the on-screen back button to the manual screen's onBackPressed, like the system back key.
 */
package app.tune.ui;

import android.view.View;

import com.ixnoria.Tune_Manual;

public final class ManualBackClickListener implements View.OnClickListener {
    public final Tune_Manual manual;

    public ManualBackClickListener(Tune_Manual manual) {
        this.manual = manual;
    }

    @Override
    public void onClick(View v) {
        manual.onBackPressed();
    }
}
