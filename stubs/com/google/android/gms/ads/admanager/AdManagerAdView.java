// Stand-in for Google Mobile Ads' AdManagerAdView (not served): shows its ad unit id once loaded.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public final class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.INVALID;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... sizes) {
        // Only the first size is kept; the SDK accepts several.
        adSize = sizes[0];
    }

    /** Loads on the main looper; nothing leaves the machine. */
    public void loadAd(AdRequest request) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("#008 Must be called on the main UI thread.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || TextUtils.isEmpty(adUnitId)) {
                return;
            }
            TextView text = new TextView(getContext());
            text.setText(adUnitId);
            text.setGravity(Gravity.CENTER);
            // Converts dp to pixels: BANNER's 50 at density 2.0 gives 100; the unset size's 0
            // falls back to wrap_content.
            int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        });
    }

    /** A later load answer is dropped. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** Nothing refreshes here. */
    public void pause() {}

    /** Nothing refreshes here. */
    public void resume() {}
}
