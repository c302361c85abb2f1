/*
 * Feeds a RecyclerView with ad entries kept in the static lists of AdsDataStore. The item count
 * comes from titles, and each bound row reads iconUrls and titles at the same position. Those
 * lists, and appLinks used by the click listener, must therefore line up by index and be at least
 * as long as titles.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsanor.man.fit.body.photo.editor.R;

import data.AdsDataStore;

public final class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdViewHolder> {

    /**
     * Used for Glide loads and, through AdStoreClickListener, to start the link intent.
     */
    public Activity activity;

    public AdsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mviewads, parent, false);
        return new AdViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Glide shows the loading drawable until the icon arrives, and the request is tied to the
        // activity.
        Glide.with(activity)
                .load(AdsDataStore.iconUrls.get(position)).placeholder(R.drawable.categorry_loading).into(holder.icon);

        holder.title.setText(AdsDataStore.titles.get(position));
        // A new listener is set on every bind, so a recycled row always carries the position it
        // now shows.
        holder.itemLayout.setOnClickListener(new AdStoreClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return AdsDataStore.titles.size();
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {


        public ImageView icon;
        public TextView title;
        public RelativeLayout itemLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The whole row container takes the tap, not just the icon or title.
            itemLayout = itemView.findViewById(R.id.exitAdsitem1);
            icon = itemView.findViewById(R.id.imgIco1s);
            title = itemView.findViewById(R.id.exitAdsitem2);

        }
    }
}
