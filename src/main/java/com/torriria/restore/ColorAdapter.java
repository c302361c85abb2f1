/*
 * Feeds a RecyclerView with one plain coloured View for each entry of AssetLists.colorPalette.
 * Every bound cell gets a click handler that parses its entry and reports the colour to listener,
 * whose ColorSelectListener then repaints the RestorePic layout.
 */
package com.torriria.restore;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AssetLists;

/**
 * Row of colour swatches (AssetLists.colorPalette); a tap hands the colour to listener.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    public final Context context;
    /**
     * Read when a cell is tapped, so it must be set before the first tap, not before binding.
     */
    public ColorSelectListener listener;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return AssetLists.colorPalette.length;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A 40 dp square with 5 dp margins on every side, so each cell takes 50 dp of the row.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
        final int color = Color.parseColor(AssetLists.colorPalette[position]);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onColorSelected(color);
            }
        });
    }

    public static final class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
