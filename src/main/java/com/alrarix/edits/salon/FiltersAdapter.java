/*
 * Feeds a horizontal RecyclerView with images decoded from asset paths, one square cell per path.
 * Taps are forwarded by position to the FilterItemClickListener set on itemClickListener after
 * construction. Decoding happens synchronously in every bind.
 */
package com.alrarix.edits.salon;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Row of overlay thumbnails (asset paths), square cells as high as the list. A tap goes to
 * itemClickListener with the cell's position. The cells are sized when they are made, once the row
 * is shown: the itemHeight its caller reads at the first layout, while the row is hidden, is 0.
 */
public final class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ThumbHolder> {
    public final String[] assetPaths;
    public final Editor_Main activity;
    public FilterItemClickListener itemClickListener;

    /**
     * itemHeight is not kept; the cell size comes from the parent's height in onCreateViewHolder.
     */
    public FiltersAdapter(String[] assetPaths, Editor_Main activity, int itemHeight) {
        this.assetPaths = assetPaths;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null path array yields an empty list.
        return assetPaths == null ? 0 : assetPaths.length;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(activity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int rowHeight = parent.getHeight();
        int margin = rowHeight / 12;
        // Square cell inset by a twelfth of the row on every side: a 120 px row gives margin 10
        // and a 100 px cell, filling the row exactly.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(rowHeight - 2 * margin, rowHeight - 2 * margin);
        params.setMargins(margin, margin, margin, margin);
        thumb.setLayoutParams(params);
        return new ThumbHolder(thumb);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, final int position) {
        try (InputStream in = activity.getAssets().open(assetPaths[position])) {
            holder.thumb.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // Clears the image so a recycled cell never keeps the thumbnail of its previous
            // position.
            holder.thumb.setImageBitmap(null);
        }
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public static final class ThumbHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public ThumbHolder(ImageView thumb) {
            super(thumb);
            this.thumb = thumb;
        }
    }
}
