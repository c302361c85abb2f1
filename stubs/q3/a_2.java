// Stand-in for the ads SDK's app-open ad (not served): loads and shows like the interstitial stand-in.
package q3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.AdRequest;

public final class a_2 extends AdManagerInterstitialAd {
    public static void b(Context context, final String adUnitId, AdRequest request, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.b(emptyUnitError());
            } else {
                callback.c(new a_2());
            }
        });
    }

    public void c(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }

    public void d(Activity activity) {
        show(activity);
    }

    /** App-open load callback: c = loaded, b = failed. */
    public abstract static class a_3 {
        public abstract void c(Object ad);

        public abstract void b(LoadAdError error);
    }
}
