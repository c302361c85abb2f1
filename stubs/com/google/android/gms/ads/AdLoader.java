// Stand-in for Google Mobile Ads' AdLoader (not served): builds the ad from its request locally, nothing leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ads.AdImage;
import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Answers on the main looper: an empty ad unit id fails, any other gives an ad. */
    public void loadAd(AdRequest request) {
        // Answers on a later main-looper turn without any network; the SDK fetches the ad from its
        // servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(builder.adUnitId)) {
                if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(AdManagerInterstitialAd.emptyUnitError());
                }
            } else if (builder.contentListener != null) {
                builder.contentListener.onContentReady(new RequestedAd(builder.adUnitId));
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private AdContent.AdContentListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(AdContent.AdContentListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /** The options only concern video, which no ad here has. */
        public Builder withNativeAdOptions(AdRequestOptions options) {
            // The options are ignored here; the SDK applies them.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** A native ad whose only text is what its request names: the ad unit id. */
    private static final class RequestedAd extends AdContent {
        private final String adUnitId;
        private final MediaContent mediaContent = new MediaContent();

        RequestedAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The headline is the ad unit id, so a test can tell which unit a screen requested; the
         * SDK gives the served ad's headline.
         */
        @Override public String getHeadline() { return adUnitId; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getStore() { return null; }
        @Override public String getPrice() { return null; }
        @Override public String getAdvertiser() { return null; }
        @Override public AdImage getImage() { return null; }
        @Override public MediaContent getMediaContent() { return mediaContent; }
        @Override public Object getExtras() { return null; }

        /** Nothing is held. */
        @Override public void destroy() {}
    }
}
