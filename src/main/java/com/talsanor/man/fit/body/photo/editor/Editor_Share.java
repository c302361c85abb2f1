/*
 * Shows a finished image from the "path" extra and offers share, delete and more-apps actions,
 * along with a native ad and a rating prompt that an app-wide counter controls. onCreate performs
 * all setup in order: it builds the share text, hides the ad area when offline or starts ad
 * loading, decodes the preview, resolves a MediaStore URI and gathers share targets deduplicated
 * by package, then attaches the listeners. Sharing itself uses a FileProvider URI built from
 * imagePath at click time. nativeAd is the only ad state: each ad that arrives replaces and
 * destroys the previous one, and onDestroy destroys the last. Pressing back finishes the screen
 * and then requests an exit interstitial.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.google.android.gms.ads.MobileAds;

import app.editor.MainApplication;
import app.editor.ShareVideoCallbacks;
import app.editor.SlashLoadCallback;

import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.LoadAdError;

import rating.ExitRatingDialog;
import com.google.android.gms.ads.AdListener;

public class Editor_Share extends Activity {

    /**
     * shareText is built in onCreate from shareTextPrefix plus a store link formed from this
     * package's name, and is sent as the text of the share message.
     */
    public String shareText, shareTextPrefix = "Download from : ";

    /**
     * A new builder is created on every delete click, so each dialog starts from fresh settings.
     */
    public AlertDialog.Builder deleteDialogBuilder;
    /**
     * Image path from the "path" extra, used for the preview, for sharing and for deletion; it
     * stays null when the intent carries no extras.
     */
    public String imagePath;

    /**
     * Resolved send handlers; after onCreate's pass, this holds at most one entry per package.
     */
    public List<ResolveInfo> shareTargets;
    public ArrayList seenPackages;
    /**
     * Working lists for that deduplication pass, emptied and set to null once it ends.
     */
    public ArrayList uniqueTargets;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_share);

        try {
            shareText = shareTextPrefix + "https://play.google.com/store/apps/details?id=" + getPackageName();
        } catch (Exception e) {

        }

        RelativeLayout relAds = (RelativeLayout) findViewById(R.id.relAds);

        try {

            // When offline, the ad area's own layout params get height 0; no layout pass has run
            // yet in onCreate, so the first pass already uses the zero height.
            if (!MainApplication.isNetworkAvailable(getApplicationContext())) {
                ViewGroup.LayoutParams params = relAds.getLayoutParams();
                params.height = 0;
            } else {

                // The SDK is initialized and the ad requested only when online; any exception in
                // this block is swallowed, so the rest of setup still runs.
                MobileAds.initialize(Editor_Share.this, new ShareScreenAdCallback());
                loadNativeAd();
            }


        } catch (Exception e) {

        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) imagePath = extras.getString("path");

        ImageView shareImageView = (ImageView) findViewById(R.id.imgShare);
        // decodeFile returns null for a file it cannot decode, which leaves the preview empty
        // instead of failing.
        Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
        shareImageView.setImageBitmap(imageBitmap);

        //region Share
        Context context = getApplicationContext();
        File sharedFile = new File(imagePath);
        final String filePath = sharedFile.getAbsolutePath();
        // Looks up an existing MediaStore row whose DATA column equals the absolute path. If none
        // exists and the file is present, a row is inserted; otherwise, or where the store refuses
        // a row by path (scoped storage), mediaUri is null.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        Uri mediaUri;
        if (cursor != null && cursor.moveToFirst()) {
            // Only _ID was requested, so its index is looked up by name, and the row's id becomes
            // the last path segment of the content URI.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (sharedFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            try {
                mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                mediaUri = null;
            }
        } else {
            mediaUri = null;
        }
        // The cursor is closed after every branch, including the insert path and its failure.
        if (cursor != null) {
            cursor.close();
        }

        final PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);

        shareTargets = pm.queryIntentActivities(sendIntent, 0);

        seenPackages = new ArrayList();
        uniqueTargets = new ArrayList();

        // Keep one share target per package
        for (int i = 0; i < shareTargets.size(); i++) {
            ResolveInfo resolveInfo = shareTargets.get(i);
            String targetPackage = resolveInfo.activityInfo.packageName;
            // The first ResolveInfo seen for a package is kept and later ones are dropped, so
            // [p1.A, p2.B, p1.C] becomes [p1.A, p2.B]; each check is a linear search of the list.
            if (!seenPackages.contains(targetPackage)) {
                seenPackages.add(targetPackage);
                uniqueTargets.add(resolveInfo);
            }
        }

        // shareTargets is refilled in place with the deduplicated entries in their original order.
        shareTargets.clear();
        shareTargets.addAll(uniqueTargets);
        seenPackages.clear();
        uniqueTargets.clear();
        seenPackages = null;
        uniqueTargets = null;
        //endregion

        LinearLayout shareButton = (LinearLayout) findViewById(R.id.linCreation);
        shareButton.setOnClickListener(new ShareClickListener());

        LinearLayout deleteButton = (LinearLayout) findViewById(R.id.linTutorials);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteDialogBuilder = new AlertDialog.Builder(Editor_Share.this);

                deleteDialogBuilder.setMessage("Are you sure want to Delete ?");
                deleteDialogBuilder.setCancelable(true);

                deleteDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Deletes only when the path is a regular file, and reports only a
                            // delete that took place. The scan broadcast then tells the media
                            // scanner the path changed, so galleries drop the entry.
                            if (new File(imagePath).isFile() && new File(imagePath).delete()) {

                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
                                Toast.makeText(Editor_Share.this, "Creation deleted.", Toast.LENGTH_SHORT).show();
                            }

                            // The screen closes whether or not a file was removed; a skipped or
                            // failed delete shows no message.
                            finish();
                            dialog.cancel();

                        } catch (Exception e) {

                        }
                    }
                });

                // No only dismisses the dialog and leaves the file in place.
                deleteDialogBuilder.setNegativeButton("No", new CancelClickListener());

                AlertDialog deleteAlertDialog = deleteDialogBuilder.create();

                deleteAlertDialog.show();

            }
        });


        LinearLayout moreAppsButton = (LinearLayout) findViewById(R.id.linMoreApps);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Connectivity is checked first; when no app can open the store search, a
                    // toast replaces the crash that startActivity would otherwise cause.
                    if (MainApplication.isNetworkAvailable(getApplicationContext())) {

                        Uri uri = Uri.parse("market://search?q=pub:Example+Developer");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Editor_Share.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your data connection...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });

        try {

            // The counter lives on the application class and rises on each creation of this
            // screen; the dialog shows only while it is at most 1 after the increment, so with a
            // start of 0 only the first opening in a process sees it.
            MainApplication.shareScreenCount++;

            if (MainApplication.shareScreenCount <= 1) {
                ExitRatingDialog.showRatingDialog(this, "Give rating so that we can evaluate our app.", "Continue"
                        , "Close", "Your rating submitted to us successfully.", Color.parseColor("#424242"));
            }

        } catch (Exception ee) {

        }

    }

    public final class ShareClickListener implements View.OnClickListener {

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View arg0) {
            try {

                Uri imageUri = null;
                File file = new File(imagePath);
                // The URI is made at click time from imagePath through the authority in resources;
                // a file outside the provider's configured paths makes getUriForFile throw, the
                // catch ignores it, and nothing opens.
                imageUri = FileProvider.getUriForFile(Editor_Share.this, getResources().getString(R.string.file_provider_authority), file);

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, "Share via"));

            } catch (Exception e) {

            }
        }
    }

    /**
     * The ad currently on screen, or null before any has arrived.
     */
    public AdContent nativeAd;

    /**
     * Builds a loader for the ad unit in the native_share_big resource, with muted-start video and
     * a failure toast, and sends one request; results come back later through the listener.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_share_big));
        builder.forNativeAd(
                new AdContent.AdContentListener() {
                    @Override
                    public final void onContentReady(final AdContent ad) {

                        // An ad that arrives after the activity began finishing, was destroyed or
                        // is being recreated is destroyed at once instead of being attached to
                        // views that are going away.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            ad.destroy();

                            return;
                        }
                        // Destroy the previously shown ad before replacing it.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        // Inflated without a parent and attached after the old views are removed,
                        // so the placeholder holds one ad view at a time.
                        final NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified_big, null);
                        populateNativeAdView(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = videoOptionsBuilder.build();

        AdRequestOptions.Builder nativeAdOptionsBuilder = new AdRequestOptions.Builder();
        nativeAdOptionsBuilder.videoOptions = videoOptions;

        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError adError) {
                        // The error is formatted as domain, integer code and message, for example
                        // "domain: d, code: 3, message: m".
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        adError.getDomain(), adError.getCode(), adError.getMessage());
                        Toast.makeText(
                                Editor_Share.this,
                                "Failed to load native ad: " + error
                                , Toast.LENGTH_SHORT)
                                .show();
                    }
                });

        AdLoader adLoader = builder.build();
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();

        adLoader.loadAd(new AdManagerAdRequest(adRequestBuilder));
    }

    /**
     * Binds every asset view to adView first, then fills them from the ad, and calls setNativeAd
     * last, so the SDK registers views that already hold their content.
     */
    private void populateNativeAdView(
            AdContent nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        headlineView.setText(nativeAd.getHeadline());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing text asset makes its view INVISIBLE, so it keeps its space and the layout does
        // not shift; only the icon below uses GONE and collapses.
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

        // The star rating comes as a Double and is converted to float for the RatingBar.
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

        adView.setNativeAd(nativeAd);

        // Lifecycle callbacks are attached only when the media actually holds video.
        VideoController adVideoController = nativeAd.getMediaContent().getVideoController();

        if (adVideoController.hasVideoContent()) {

            adVideoController.setVideoLifecycleCallbacks(new ShareVideoCallbacks());
        }
    }

    @Override
    public final void onDestroy() {
        // Destroys the ad on screen before teardown; ads rejected in onContentReady were already
        // destroyed there.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super finishes the activity first; the interstitial request below still runs after that
        // and uses the application context rather than the closing activity.
        super.onBackPressed();

        try {
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(Editor_Share.this, new ExitAdCallback());
                AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();

                // What happens to the loaded ad is left to SlashLoadCallback; this method never
                // shows it.
                AdManagerInterstitialAd.load(getApplicationContext(), getResources().getString(R.string.int_exit), new AdManagerAdRequest(adRequest), new SlashLoadCallback());
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar home item goes through the same back handling, and the item is still
        // passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
