// Stand-in for the ads SDK's banner load task (not served), under the name RestorePic uses.
package p3;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class f_2 implements Runnable {
    private final AdManagerAdView view;
    private final AdRequest request;

    public f_2(AdManagerAdView view, AdRequest request, int unused) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void run() {
        view.a.d(request.a);
    }
}
