/*
 * Shows a grid of the files saved in one folder under the shared Pictures directory, and a small
 * native ad when the network is up. onCreate makes the window full screen, sets the layout, starts
 * the ad load and then fills the grid; onResume refills the grid so files saved elsewhere appear
 * on return. The ad arrives asynchronously in onContentReady, which keeps one live ad in nativeAd
 * and destroys the ad it replaces; onDestroy releases the last one. populateNativeAdView binds the
 * inflated ad layout's child views to the ad and fills or hides each optional field.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import app.editor.CreationVideoCallbacks;
import app.editor.GalleryAdapter;
import app.editor.MainApplication;

import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.AdListener;

public class Editor_Creation extends Activity {
    public GridView albumsGrid;
    public GalleryAdapter galleryAdapter;
    /**
     * The single native ad currently displayed; this activity destroys it when it is replaced and
     * in onDestroy.
     */
    public AdContent nativeAd;

    public final void loadAlbums() {
        // Each call builds a new adapter and sets it on the grid before adding paths, so the
        // previous adapter and its list are dropped rather than appended to.
        galleryAdapter = new GalleryAdapter(this);
        albumsGrid.setAdapter(galleryAdapter);
        try {
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String creationsFolderName = getResources().getString(R.string.sdcard13);
            // The folder is Pictures/<R.string.sdcard13>; java.io.File resolves the child against
            // the parent, so the leading slash does not make it an absolute path.
            File creationsFolder = new File(storageDir, "/" + creationsFolderName);
            // listFiles returns null when the folder is missing or unreadable; the resulting
            // NullPointerException is caught below and the grid stays empty. Every entry is added
            // with no file-type filter, in the unspecified order that listFiles returns.
            for (File imageFile : creationsFolder.listFiles()) {

                galleryAdapter.paths.add(imageFile.getAbsolutePath());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadNativeAd() {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getResources().getString(R.string.native_creation_small));

        builder.forNativeAd(
                new AdContent.AdContentListener() {
                    @Override
                    public void onContentReady(AdContent nativeAd) {
                        // Content can arrive after the user has left; the late ad is destroyed
                        // instead of being attached to a closing window.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }

                        // Destroying the previous ad first means at most one ad is ever held, so
                        // repeated loads do not pile up live ads.
                        if (Editor_Creation.this.nativeAd != null) {
                            Editor_Creation.this.nativeAd.destroy();
                        }

                        Editor_Creation.this.nativeAd = nativeAd;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);

                        @SuppressLint("InflateParams")
                        NativeAdView adView =
                                (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                        // Filled before it is attached, so the view is complete when it first
                        // appears.
                        populateNativeAdView(nativeAd, adView);
                        // Clearing the placeholder first leaves only the newest ad view on screen.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }
        );

        // Video ads start muted.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = videoOptionsBuilder.build();
        AdRequestOptions.Builder adOptionsBuilder = new AdRequestOptions.Builder();
        adOptionsBuilder.videoOptions = videoOptions;
        // The options are attached to the builder before build(), because the loader is created
        // from the builder's state at that moment.
        builder.withNativeAdOptions(adOptionsBuilder.build());


        builder
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Produces toast text such as "Failed to load native ad: domain:
                                // <d>, code: <n>, message: <m>"; the placeholder keeps whatever it
                                // already showed.
                                String error = String.format(
                                        "domain: %s, code: %d, message: %s",
                                        adError.getDomain(), adError.getCode(), adError.getMessage());
                                Toast.makeText(
                                        Editor_Creation.this,
                                        "Failed to load native ad: " + error,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
        builder
                .build()
                .loadAd(new AdManagerAdRequest(new AdManagerAdRequest.Builder()));
    }

    private void populateNativeAdView(AdContent nativeAd, NativeAdView adView) {
        // Each child is registered with the ad view first, and the getters below return these same
        // views, so every id must exist in R.layout.ad_unified_188 for the casts and calls below
        // to work.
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
        // Headline and media are always set; the remaining fields are optional and checked for
        // null one by one.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // A missing text field is made INVISIBLE, which keeps its space so the layout does not
        // shift; only the icon uses GONE and collapses.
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
        // The ad is bound after every asset view is filled, so the view is registered with its
        // final content.
        adView.setNativeAd(nativeAd);
        VideoController adVideoController = nativeAd.getMediaContent().getVideoController();

        // Video callbacks are only attached when the media actually holds video.
        if (adVideoController.hasVideoContent()) {
            adVideoController.setVideoLifecycleCallbacks(new CreationVideoCallbacks());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_creation);
        try {
            // Ad setup is skipped offline, and any exception from it is swallowed so the gallery
            // still loads.
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this,
                        new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete() {

                            }
                        });
                loadNativeAd();
            }
        } catch (Exception ignored) {
        }
        // The grid has to be looked up before loadAlbums, which sets the adapter on it.
        albumsGrid = findViewById(R.id.albums1);
        // Because onResume also calls loadAlbums, a first launch scans the folder twice.
        loadAlbums();
    }


    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action-bar Up button behaves like the Back key.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        loadAlbums();
    }
}
