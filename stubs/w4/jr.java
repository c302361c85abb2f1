// Stand-in for the ads SDK's feature-flag set (not served), under the names RestorePic uses.
package w4;

import android.content.Context;

public final class jr {
    public static final xq Z7 = new xq();

    /** Flag set-up: nothing to read here. */
    public static void c(Context context) {}
}
