/*
 * Sends the on-screen back button to the breast screen's onBackPressed, so it acts like the system
 * back key.
 */
package app.tune.ui;

import android.view.View;

import com.ixnoria.Tune_Breast;

public final class BreastBackClickListener implements View.OnClickListener {
    public final Tune_Breast breast;

    public BreastBackClickListener(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public void onClick(View v) {
        breast.onBackPressed();
    }
}
