// Stand-in for the ads SDK's main-thread check (not served), under the name RestorePic uses.
package o4;

import android.os.Looper;

public final class m_2 {
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
