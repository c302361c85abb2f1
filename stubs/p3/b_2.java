// Stand-in for the ads SDK's banner view (not served), under the names RestorePic uses: shows its ad unit id once loaded.
package p3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import o3.f_2;

public final class b_2 extends FrameLayout {
    /** The client the SDK loads through; here the view loads itself. */
    public final b_2 a = this;
    private String adUnitId;
    private f_2 adSize = f_2.q;
    private boolean destroyed;

    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(f_2... sizes) {
        adSize = sizes[0];
    }

    /** Loads on the main looper; nothing leaves the machine. */
    public void d(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || TextUtils.isEmpty(adUnitId)) {
                return;
            }
            TextView text = new TextView(getContext());
            text.setText(adUnitId);
            text.setGravity(Gravity.CENTER);
            int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        });
    }

    /** Destroy: a later load answer is dropped. */
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    /** Pause: nothing refreshes here. */
    public void c() {}

    /** Resume: nothing refreshes here. */
    public void d() {}
}
