// Stand-in for the ads SDK's native ad loader (not served): builds the ad from its request locally, nothing leaves the machine.
package o3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ads.AdImage;
import ads.AdMediaContent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;

public final class d_2 {
    private final a_2 builder;

    private d_2(a_2 builder) {
        this.builder = builder;
    }

    /** Answers on the main looper: an empty ad unit id fails, any other gives an ad. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(builder.adUnitId)) {
                if (builder.adListener != null) {
                    builder.adListener.c(AdManagerInterstitialAd.emptyUnitError());
                }
            } else if (builder.contentListener != null) {
                builder.contentListener.onContentReady(new RequestedAd(builder.adUnitId));
            }
        });
    }

    public static final class a_2 {
        private final String adUnitId;
        private AdContent.AdContentListener contentListener;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a_2 b(AdContent.AdContentListener listener) {
            contentListener = listener;
            return this;
        }

        public a_2 c(c_2 listener) {
            adListener = listener;
            return this;
        }

        /** The options only concern video, which no ad here has. */
        public a_2 d(AdRequestOptions options) {
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }

    /** A native ad whose only text is what its request names: the ad unit id. */
    private static final class RequestedAd extends AdContent {
        private final String adUnitId;
        private final AdMediaContent mediaContent = new AdMediaContent();

        RequestedAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override public String getHeadline() { return adUnitId; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getStore() { return null; }
        @Override public String getPrice() { return null; }
        @Override public String getAdvertiser() { return null; }
        @Override public AdImage getImage() { return null; }
        @Override public AdMediaContent getMediaContent() { return mediaContent; }
        @Override public Object getExtras() { return null; }

        /** Nothing is held. */
        @Override public void destroy() {}
    }
}
