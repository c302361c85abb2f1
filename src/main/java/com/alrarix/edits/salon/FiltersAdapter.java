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
 * itemClickListener with the cell's position.
 */
public final class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ThumbHolder> {
    public final String[] assetPaths;
    public final Editor_Main activity;
    public final int itemHeight;
    public FilterItemClickListener itemClickListener;

    public FiltersAdapter(String[] assetPaths, Editor_Main activity, int itemHeight) {
        this.assetPaths = assetPaths;
        this.activity = activity;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return assetPaths == null ? 0 : assetPaths.length;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(activity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int margin = itemHeight / 12;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemHeight - 2 * margin, itemHeight - 2 * margin);
        params.setMargins(margin, margin, margin, margin);
        thumb.setLayoutParams(params);
        return new ThumbHolder(thumb);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, final int position) {
        try (InputStream in = activity.getAssets().open(assetPaths[position])) {
            holder.thumb.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            holder.thumb.setImageBitmap(null);
        }
        holder.thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
