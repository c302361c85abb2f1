/*
 * Handles the vertical button: hides the command button and the stretch handles, then runs
 * PrefsHelper.handleFirstUse while the stored "verticle_seeekar" flag still reads true.
 */
package app.tune.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixnoria.Tune_Tall;
import com.talsanor.man.fit.body.photo.editor.R;
import util.PrefsHelper;

public final class TallVerticalClickListener implements View.OnClickListener {
    public final Tune_Tall tall;

    public TallVerticalClickListener(Tune_Tall tall) {
        this.tall = tall;
    }

    @Override
    public void onClick(View v) {
        tall.commandButton.setVisibility(View.GONE);
        tall.mainTallView.setHandlesVisible(false);
        
        Context context = tall.tallActivity;
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        
        // Reads the same app_name preferences file as the stretch listener; a missing key counts
        // as true.
        if (prefs.getBoolean("verticle_seeekar", true)) {
            PrefsHelper.handleFirstUse(tall.tallActivity, "verticle_seeekar");
        }
    }
}
