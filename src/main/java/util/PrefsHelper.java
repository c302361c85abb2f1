/*
 * Stores false under key in the preferences named by the app_name string, written asynchronously
 * with apply. It then shows a long toast, the stretch hint for "stretch" and the other hint for
 * any other key.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import com.talsanor.man.fit.body.photo.editor.R;

/**
 * First-use hints of the tall screen: shows the hint of the key once and marks it seen.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static void handleFirstUse(Context context, String key) {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean(key, false).apply();
        Toast.makeText(context, "stretch".equals(key) ? R.string.tune_hint_stretch : R.string.tune_hint_verticle_seeekar,
                Toast.LENGTH_LONG).show();
    }
}
