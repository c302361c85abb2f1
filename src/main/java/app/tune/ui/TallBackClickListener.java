/*
 * Sends the on-screen back button to the tall screen's onBackPressed, like the system back key.
 */
package app.tune.ui;

import android.view.View;

import com.ixnoria.Tune_Tall;

public final class TallBackClickListener implements View.OnClickListener {
    public final Tune_Tall tall;

    public TallBackClickListener(Tune_Tall tall) {
        this.tall = tall;
    }

    @Override
    public void onClick(View v) {
        tall.onBackPressed();
    }
}
