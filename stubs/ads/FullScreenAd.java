// Stand-in for the ads SDK's interstitial ad (not served): loads and shows locally, nothing leaves the machine.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adcallback.FullScreenCallback;
import adload.LoadCallback;
import aderror.LoadError;

public class FullScreenAd {
    /** Code the SDK gives an invalid request. */
    private static final int ERROR_INVALID_REQUEST = 1;

    private FullScreenCallback callback;

    protected FullScreenAd() {}

    /** Answers on the main looper: an empty ad unit id fails, any other loads. */
    public static void load(Context context, final String adUnitId, AdManager request,
            final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onFailure(emptyUnitError());
            } else {
                callback.onSuccess(new FullScreenAd());
            }
        });
    }

    public static LoadError emptyUnitError() {
        return new LoadError(ERROR_INVALID_REQUEST, "Ad unit id is empty", "ads stand-in");
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed, on the main looper after the caller's own lines. */
    public void show(Activity activity) {
        final FullScreenCallback target = callback;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onStart();
            target.onCancel();
        });
    }
}
