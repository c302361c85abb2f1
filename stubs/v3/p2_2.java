// Stand-in for the ads SDK's global settings holder (not served), under the names RestorePic uses.
package v3;

import com.google.android.gms.ads.RequestConfiguration;

public final class p2_2 {
    private static final p2_2 INSTANCE = new p2_2();
    public final Object e = new Object();
    public RequestConfiguration g;
    /** The SDK's remote client: none here. */
    public Object f;

    public static p2_2 b() {
        return INSTANCE;
    }
}
