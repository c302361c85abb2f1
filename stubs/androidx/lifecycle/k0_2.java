// Stand-in for the ads SDK's initialisation entry (not served): nothing is contacted, the listener is told it is done.
package androidx.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsinit.AdCallback;

public final class k0_2 {
    private k0_2() {}

    public static void f(Context context, final AdCallback listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
