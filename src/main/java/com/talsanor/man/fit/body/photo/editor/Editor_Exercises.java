/*
 * Shows an exercises screen with a small native ad and preloads a full-screen interstitial that is
 * shown when the user leaves. onCreate hides the title and action bar, sets the layout, and when
 * online starts both ad loads; offline, it collapses the ad area. The native ad flows through
 * onContentReady and populateNativeAdView into the placeholder, and nativeAd holds the one live ad
 * until it is replaced or the activity is destroyed. onBackPressed waits behind a progress dialog,
 * closes the screen, then shows the interstitial if one is loaded. It also sets the shared flag
 * that makes AppOpenManager skip its own ad.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import app.editor.ExercisesLoadCallback;
import app.editor.ExercisesVideoCallbacks;
import app.editor.MainApplication;

import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.AdListener;

public class Editor_Exercises extends AppCompatActivity {
    public AdContent nativeAd;
    /**
     * Read in onBackPressed and used only when non-null; the load started in onCreate passes this
     * activity to ExercisesLoadCallback.
     */
    public AdManagerInterstitialAd interstitialAd;

    public final void loadNativeAd() {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getResources().getString(R.string.native_excercise_small));
        builder.forNativeAd(
                new AdContent.AdContentListener() {
                    @Override
                    public void onContentReady(AdContent nativeAd) {
                        // A late ad for an activity that is closing is destroyed rather than
                        // shown.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }

                        // Releasing the previous ad before storing the new one keeps a single live
                        // ad per activity.
                        if (Editor_Exercises.this.nativeAd != null) {
                            Editor_Exercises.this.nativeAd.destroy();
                        }
                        Editor_Exercises.this.nativeAd = nativeAd;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        @SuppressLint("InflateParams")
                        NativeAdView adView =
                                (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                        // The view is filled before it replaces the placeholder's contents, so the
                        // user never sees an empty ad frame.
                        populateNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        // Video ads start muted.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = videoOptionsBuilder.build();
        AdRequestOptions.Builder adOptionsBuilder = new AdRequestOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        // The muted-video option only reaches the loader because it is set before build() is
        // called below.
        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // The failure is reported only as a short toast; the placeholder keeps its
                        // previous content.
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        adError.getDomain(), adError.getCode(), adError.getMessage());
                        Toast.makeText(
                                Editor_Exercises.this,
                                "Failed to load native ad: " + error,
                                Toast.LENGTH_SHORT).show();
                    }
                });
        builder
                .build()
                .loadAd(new AdManagerAdRequest(new AdManagerAdRequest.Builder()));
    }

    private void populateNativeAdView(AdContent nativeAd, NativeAdView adView) {

        // The asset views have to be registered before the getters below are used, since those
        // getters return the registered views; each id must exist in R.layout.ad_unified_188.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Headline and media are always filled; every other asset below may be null.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        // Absent text assets become INVISIBLE, which keeps their space, while a missing icon
        // becomes GONE and releases its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }


        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        if (nativeAd.getImage() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getImage().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }


        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // The ad is bound only after all asset views hold their content.
        adView.setNativeAd(nativeAd);


        VideoController adVideoController = nativeAd.getMediaContent().getVideoController();


        // Lifecycle callbacks are only attached when the media holds video.
        if (adVideoController.hasVideoContent()) {
            adVideoController.setVideoLifecycleCallbacks(new ExercisesVideoCallbacks());

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any failure in the window setup, including a null support action bar, is swallowed
            // so that setContentView still runs.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }
        setContentView(R.layout.editor_exercises);

        try {
            // The interstitial is only requested when the network is up, so offline interstitialAd
            // stays null and Back never shows one.
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this,
                        new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete() {
                            }
                        });

                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

                AdManagerInterstitialAd.load(this,
                        getResources().getString(R.string.int_excercise), new AdManagerAdRequest(builder), new ExercisesLoadCallback(this)
                );

            }
            // A second network check decides between loading the native ad and hiding its area;
            // any exception in this block is swallowed.
            RelativeLayout adArea = findViewById(R.id.relAds);
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this,
                        new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete() {
                            }
                        });
                loadNativeAd();
            } else {
                // Setting the height to 0 collapses the reserved ad area when there is nothing to
                // load.
                adArea.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public final void onBackPressed() {
        try {
            if (MainApplication.isNetworkAvailable(this)) {

                // Online, every Back press waits 2000 ms behind this dialog, even when no
                // interstitial has loaded; making it non-cancelable keeps taps outside from
                // closing it during the wait.
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Showing ads...", true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is only dismissed if it is still showing.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The default Back handling runs first and ends this screen; the
                        // interstitial is then shown on top of the activity that is finishing.
                        Editor_Exercises.super.onBackPressed();
                        if (interstitialAd != null) {
                            interstitialAd.show(Editor_Exercises.this);
                            // Setting this shared flag makes AppOpenManager.onStart skip showing
                            // and loading an app-open ad.
                            MainApplication.adShowing = true;
                        }

                    }
                }, 2000);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {

            // Any failure here is rethrown as an unchecked exception rather than swallowed.
            throw new RuntimeException(e);

        }


    }


    @Override
    public final void onDestroy() {
        // Releases the held native ad before teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


}
