/*
 * Opens the store link for one row of the ad list when that row is tapped. AdsAdapter creates one
 * listener per bound row. On click it reads AdsDataStore.appLinks at that row's position and
 * starts a view intent through the adapter's activity. If no app can handle the intent, it opens a
 * web page instead.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import data.AdsDataStore;

public final class AdStoreClickListener implements View.OnClickListener {
    public final AdsAdapter adapter;
    /**
     * Index into AdsDataStore.appLinks, fixed when the row is bound.
     */
    public final int position;

    public AdStoreClickListener(AdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String adUrl = AdsDataStore.appLinks.get(position);
        // A null entry means this row has no link, so the tap does nothing.
        if (adUrl != null) {
            final Uri uri = Uri.parse(AdsDataStore.appLinks.get(position));
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                adapter.activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No app handles the link, open the Play Store web page instead
                adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + AdsDataStore.appLinks.get(position))));
            }
        }
    }
}
