/*
 * Lists the images that sit directly in one folder and sends a tapped image into an editing chain.
 * onCreate reads folderName and folderPath from the intent, queries MediaStore with a LIKE filter
 * on the path, reverses the rows and hands them to ImageAdapter; when the device is online it also
 * loads one native ad into fl_adplaceholder. onItemClick picks the next screen from
 * MainApplication.photoRoute. For routes 1 and 3, Editor_Portion's result returns to
 * onActivityResult under 1010 or 9898, and its imagePath is forwarded to Editor_Main or
 * Tune_Shape.
 */
package com.zalratec.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.RecyclerView;

import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;

import app.adcallback.NoOpCallback;
import app.editor.MainApplication;

import com.ixnoria.Tune_Shape;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alrarix.edits.salon.Editor_Main;
import com.talsanor.man.fit.body.photo.editor.Editor_Portion;
import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.RestorePic;

import gallery.ImageAdapter;
import gallery.ImageInfo;
import gallery.ItemClickListener;
import gallery.ItemSpacingDecoration;

import java.util.ArrayList;

import util.UriPathResolver;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;

/**
 * Shows the images of one folder. Where a click leads depends on MainApplication.photoRoute.
 */
public class AlbumImages extends Activity implements ItemClickListener {

    public RecyclerView imageRecycler;
    public ProgressBar loader;
    /**
     * Replaced, not filled, by onCreate's query result; the adapter receives this same list.
     */
    public ArrayList<ImageInfo> images;

    /**
     * Intent extra kept with its trailing slash; the query builds its LIKE patterns from it.
     */
    public String folderPath;

    /**
     * Null until the first ad arrives; only the loader callback and onDestroy touch it.
     */
    public AdContent nativeAd;

    /**
     * Builds and starts one native ad request. The ad is placed into fl_adplaceholder only while
     * this activity is alive.
     */
    public final void loadNativeAd() {
        // The ad unit id comes from the native_gallery_vsmall string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_gallery_vsmall));
        // Runs once an ad has loaded, which can be after the activity has changed state; the
        // checks below cover that case.
        builder.forNativeAd(new AdContent.AdContentListener() {
            @Override
            public final void onContentReady(AdContent ad) {
                // If the activity is gone, finishing or being recreated, destroy() is called on the new
                // ad and nothing is shown.
                if (!AlbumImages.this.isDestroyed() && !AlbumImages.this.isFinishing()) {
                    // A recreated screen runs onCreate again and makes its own ad request when
                    // online, so this ad is not shown.
                    if (AlbumImages.this.isChangingConfigurations()) {
                        ad.destroy();
                        return;
                    }
                    // The previously held ad gets destroy() before it is replaced, so nativeAd only ever
                    // refers to the ad on screen.
                    AdContent previousNativeAd = AlbumImages.this.nativeAd;
                    if (previousNativeAd != null) {
                        previousNativeAd.destroy();
                    }
                    AlbumImages.this.nativeAd = ad;
                    // Looked up on each delivery; the layout must contain fl_adplaceholder or the
                    // later removeAllViews throws.
                    ViewGroup frameLayout = (FrameLayout) AlbumImages.this.findViewById(R.id.fl_adplaceholder);
                    // Inflated with no parent; it is attached only by addView below.
                    NativeAdView nativeAdView = (NativeAdView) AlbumImages.this.getLayoutInflater().inflate(R.layout.ad_unified_banner, null);
                    // Each asset view is registered with the ad view before it is filled.
                    nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                    nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                    nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                    nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                    ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                    nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());
                    // Optional fields keep their space when missing, but the icon's space collapses.
                    if (ad.getBody() == null) {
                        nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
                    }
                    if (ad.getCallToAction() == null) {
                        nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                    }
                    if (ad.getImage() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getImage().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (ad.getPrice() == null) {
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(ad.getPrice());
                    }
                    if (ad.getStore() == null) {
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getStoreView()).setText(ad.getStore());
                    }
                    if (ad.getStarRating() == null) {
                        nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                        nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (ad.getAdvertiser() == null) {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                    // Called after every asset view is filled, binding this ad to the view as a
                    // whole.
                    nativeAdView.setNativeAd(ad);
                    VideoController adVideoController = ad.getMediaContent().getVideoController();
                    // Image-only ads have no video content and skip the lifecycle callback.
                    if (adVideoController.hasVideoContent()) {
                        adVideoController.setVideoLifecycleCallbacks(new NoOpCallback());
                    }
                    // Clearing first keeps at most one ad view in the placeholder.
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);
                    // Returning here skips the destroy() below, which runs only for ads that are
                    // not shown.
                    return;
                }
                // Reached when the activity is destroyed or finishing.
                ad.destroy();
            }
        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads start without sound.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = videoOptionsBuilder.build();
        AdRequestOptions.Builder nativeOptionsBuilder = new AdRequestOptions.Builder();
        nativeOptionsBuilder.videoOptions = videoOptions;
        // The muted video setting travels inside the native ad options given to the builder.
        builder.withNativeAdOptions(nativeOptionsBuilder.build());
        // A failure only shows a toast with domain, code and message. Nothing is retried.
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                // Integer.valueOf boxes the code to fill the %d placeholder.
                String adErrorString = String.format("domain: %s, code: %d, message: %s", adError.getDomain(), Integer.valueOf(adError.getCode()), adError.getMessage());
                Toast.makeText(AlbumImages.this, "Failed to load native ad: " + adErrorString, Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the asynchronous load; onContentReady or onAdFailedToLoad is called later.
        builder.build().loadAd(new AdManagerAdRequest(new AdManagerAdRequest.Builder()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For 1010, 1018 and 9898 this is entered even with null data. The branches below then
        // throw on data.getExtras(), and their catch ignores it. resultCode is never checked.
        if (data != null || requestCode == 1010 || requestCode == 1018 || requestCode == 9898) {

            // This branch is only reached with non-null data. The picked URI is resolved to a file
            // path and sent to Editor_Portion as 1010, whose result is handled just below.
            if (requestCode == 9072) {
                // A result without a URI opens nothing.
                Uri uri = data.getData();
                if (uri != null) {
                    // When no file path can be resolved, nothing is opened.
                    String picturePath = UriPathResolver.getPath(uri, this);
                    if (picturePath != null) {
                        Intent intent = new Intent(AlbumImages.this, Editor_Portion.class);
                        intent.putExtra("imagePath", picturePath);
                        startActivityForResult(intent, 1010);
                    }
                }
            }


            // Forwards the edited imagePath to Editor_Main. A missing extras bundle, a missing key
            // (null, so equals throws) or an empty string all end without opening anything.
            if (requestCode == 1010) {

                try {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String imagePath = extras.getString("imagePath");

                        if (!imagePath.equals("")) {
                            Intent intent = new Intent(this, Editor_Main.class);
                            intent.putExtra("imagePath", imagePath);
                            // Plain start: no result is awaited from Editor_Main.
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {

                }
            }


            // Same as 1010, but the result opens Tune_Shape.
            if (requestCode == 9898) {

                try {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String imagePath = extras.getString("imagePath");

                        if (!imagePath.equals("")) {
                            Intent intent = new Intent(this, Tune_Shape.class);
                            intent.putExtra("imagePath", imagePath);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.act_album2);


        // Ads are only requested with a network. Any failure is swallowed so the gallery still
        // builds.
        try {
            // Checked on the application context; when offline, neither SDK initialisation nor an
            // ad request happens.
            if (MainApplication.isNetworkAvailable(this.getApplicationContext())) {

                // Initialisation is started on every online creation, before the ad request.
                MobileAds.initialize(this, new EmptyAdCallback());

                loadNativeAd();
            }
        } catch (Exception e) {

        }

        TextView txtHeaders = findViewById(R.id.txtHeaders);
        // A missing extra shows as "Folder Name : null".
        txtHeaders.setText("Folder Name : " + getIntent().getStringExtra("folderName"));
        folderPath = getIntent().getStringExtra("folderPath");

        images = new ArrayList<>();
        imageRecycler = findViewById(R.id.recycler123);
        imageRecycler.addItemDecoration(new ItemSpacingDecoration(AlbumImages.this));
        loader = findViewById(R.id.loader123);


        // images was just set to an empty list, so this block always runs.
        if (images.isEmpty()) {
            loader.setVisibility(View.VISIBLE);

            // Local copy that shadows the field; both hold the same string.
            String folderPath = this.folderPath;
            ArrayList<ImageInfo> imageInfoArrayList = new ArrayList<>();
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
            // Two placeholders, so selectionArgs below must keep exactly two entries in this
            // order.
            String selection = MediaStore.Images.Media.DATA + " like ? and " + MediaStore.Images.Media.DATA + " not like ? ";
            // DATA must start with the path and have no further folder after it. For example,
            // "/x/DCIM/" matches "/x/DCIM/a.jpg" but not "/x/DCIM/Camera/a.jpg". Any % or _ in
            // the path acts as a wildcard.
            String[] selectionArgs = {folderPath + "%", folderPath + "%/%"};
            // No sort order is given, so rows arrive in the provider's default order, which the
            // loop below reverses.
            Cursor cursor = getContentResolver().query(imagesUri, projection, selection, selectionArgs, null);

            try {
                // A null or empty cursor throws here. The catch leaves imageInfoArrayList empty,
                // and the adapter gets an empty list.
                cursor.moveToFirst();
                do {
                    // A new ImageInfo for every row; rows are not grouped or filtered further
                    // here.
                    ImageInfo imageInfo = new ImageInfo();
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    // Only the file path is stored in each ImageInfo.
                    imageInfo.picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));

                    imageInfoArrayList.add(imageInfo);
                } while (cursor.moveToNext());

                ArrayList<ImageInfo> reSortedImageList = new ArrayList<>();
                // Reverses the provider's default order: rows A, B, C are shown as C, B, A.
                for (int a = imageInfoArrayList.size() - 1; a > -1; a--) {
                    reSortedImageList.add(imageInfoArrayList.get(a));
                }

                // Reached only when the read loop ends normally; after an exception the list stays
                // in query order and may be partial.
                imageInfoArrayList = reSortedImageList;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed whether or not reading threw.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The field now refers to the result list, and the adapter below is given this same
            // list.
            images = imageInfoArrayList;


            ImageAdapter imageAdapter = new ImageAdapter(images, this, this);
            imageRecycler.setAdapter(imageAdapter);

            // Hidden as soon as the adapter is set, whatever the query returned.
            loader.setVisibility(View.GONE);
        }
    }


    /**
     * Calls destroy() on the ad still held before the activity is torn down.
     */
    @Override
    public final void onDestroy() {
        // Null if no ad was ever shown, for example offline or after a failed load.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * photoRoute 1 goes to Editor_Portion (1010, then Editor_Main). 2 goes to RestorePic under the
     * "path" key. 3 goes to Editor_Portion (9898, then Tune_Shape). Any other value does nothing.
     */
    @Override
    public final void onItemClick(int pos, ArrayList imageInfoList) {
        // The list must hold ImageInfo objects, or the cast throws ClassCastException; pos indexes
        // the list in its reversed order.
        String picturePath = ((ImageInfo) imageInfoList.get(pos)).picturePath;

        // photoRoute is read at tap time, so it can change after this screen is built.
        if (MainApplication.photoRoute == 1) {
            Intent intent = new Intent(this, Editor_Portion.class);
            intent.putExtra("imagePath", picturePath);
            startActivityForResult(intent, 1010);
        } else if (MainApplication.photoRoute == 2) {
            Intent intent = new Intent(this, RestorePic.class);
            // RestorePic takes the path under the key "path", not the "imagePath" that the other
            // two routes use.
            intent.putExtra("path", picturePath);
            // No result is awaited from RestorePic.
            startActivity(intent);
        } else if (MainApplication.photoRoute == 3) {
            Intent intent = new Intent(this, Editor_Portion.class);
            intent.putExtra("imagePath", picturePath);
            startActivityForResult(intent, 9898);
        }
    }

    @Override
    public final void onFolderClick(String folderPath, String folderName) {
    }
}
