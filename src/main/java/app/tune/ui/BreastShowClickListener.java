/*
 * Makes pickPosLayout visible on click; the loader sized and centred that layer to match the
 * scaled image.
 */
package app.tune.ui;

import android.view.View;

import com.ixnoria.Tune_Breast;

public final class BreastShowClickListener implements View.OnClickListener {
    public final Tune_Breast breast;

    public BreastShowClickListener(Tune_Breast breast) {
        this.breast = breast;
    }

    @Override
    public void onClick(View v) {
        breast.pickPosLayout.setVisibility(View.VISIBLE);
    }
}
