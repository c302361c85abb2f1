/*
 * Shows a grid of image thumbnails from the paths list and opens Editor_Share with a thumbnail's
 * path when it is tapped. If the network is up at construction, it starts the ads SDK and requests
 * an interstitial, whose load callback writes into interstitialAd. When a tap happens with the
 * network up, a progress dialog that cannot be cancelled runs for two seconds. Then the share
 * screen opens and, if an ad is loaded, the ad is shown over it and adShowing is set.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import com.bumptech.glide.Glide;
import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Image sources handed to Glide and passed on as the "path" extra; getCount reports its size.
     */
    public ArrayList<String> paths = new ArrayList<>();

    /**
     * Null until InterstitialLoadCallback stores a loaded ad. It is set back to null when loading
     * fails, and by InterstitialAdCallback after the ad is dismissed or fails to show.
     */
    public AdManagerInterstitialAd interstitialAd;

    public GalleryAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
        // With no network, no ad is requested, so interstitialAd stays null and taps go straight
        // to the share screen.
        if (MainApplication.isNetworkAvailable(activity)) {
            MobileAds.initialize(activity, new GalleryAdsInitCallback());
            AdManagerInterstitialAd.load(activity, activity.getResources().getString(R.string.int_creation),
                    new AdManagerAdRequest(new AdManagerAdRequest.Builder()),
                    new InterstitialLoadCallback(this));
        }
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call rather than reusing convertView, which the lint
        // suppression above permits.
        View root = this.inflater.inflate(R.layout.items_albums, parent, false);
        ImageView thumbnailView = root.findViewById(R.id.ivGalleryItem);
        thumbnailView.setOnClickListener(new ImageClickListener(position));
        // Loads through the application context, so the request is not tied to the activity's
        // lifecycle.
        Glide.with(activity.getApplicationContext()).load(paths.get(position)).into(thumbnailView);
        return root;
    }

    public final class ImageClickListener implements View.OnClickListener{

        /**
         * Captured per thumbnail so the delayed task opens the path that was tapped.
         */
        public final int position;

        public ImageClickListener(int position){
            this.position = position;
        }

        public void onClick(View view) {
            try {
                if (MainApplication.isNetworkAvailable(activity)) {
                    // Indeterminate dialog that back and outside touches cannot close, so it stays
                    // up until the delayed task dismisses it.
                    final ProgressDialog progressDialog =
                            ProgressDialog.show(activity, "", "Showing ads...", true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    // Handler on the current thread's looper. For example, a tap at 0 ms keeps the
                    // dialog up until 2000 ms, when the share screen starts.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public final void run() {
                                    // Dismisses only while the dialog is still showing.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // The share screen starts first and the ad then shows over it.
                                    // adShowing stays true until InterstitialAdCallback resets it
                                    // on dismissal.
                                    activity.startActivity(new Intent().setClass(activity, Editor_Share.class)
                                            .putExtra("path", paths.get(position)));
                                    if (interstitialAd != null) {
                                        interstitialAd.show(activity);
                                        MainApplication.adShowing = true;
                                    }
                                }
                            }, 2000);
                } else {
                    activity.startActivity(new Intent().setClass(activity, Editor_Share.class)
                            .putExtra("path", paths.get(position)));
                }
            } catch (Exception e) {
                // Any failure is rethrown unchecked, so it surfaces instead of being swallowed.
                throw new RuntimeException(e);
            }
        }
    }
}
