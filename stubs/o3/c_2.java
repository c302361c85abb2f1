// Stand-in for the ads SDK's native ad listener (not served).
package o3;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    /** The ad failed to load. */
    public void c(LoadAdError error) {}
}
