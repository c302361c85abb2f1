// Stand-in for the ads SDK's app-open ad (not served): loads and shows like the interstitial stand-in.
package q3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adcallback.FullScreenCallback;
import aderror.LoadError;
import ads.FullScreenAd;
import o3.e_2;

public final class a_2 extends FullScreenAd {
    public static void b(Context context, final String adUnitId, e_2 request, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.b(emptyUnitError());
            } else {
                callback.c(new a_2());
            }
        });
    }

    public void c(FullScreenCallback callback) {
        setCallback(callback);
    }

    public void d(Activity activity) {
        show(activity);
    }

    /** App-open load callback: c = loaded, b = failed. */
    public abstract static class a_3 {
        public abstract void c(Object ad);

        public abstract void b(LoadError error);
    }
}
