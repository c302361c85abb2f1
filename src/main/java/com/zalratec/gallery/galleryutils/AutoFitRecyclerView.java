/*
 * A RecyclerView that uses a grid and picks its column count from the measured width and an XML
 * columnWidth. Without columnWidth it stays at one column.
 */
package com.zalratec.gallery.galleryutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitRecyclerView extends RecyclerView {
    public int columnWidth = -1;
    public GridLayoutManager gridLayoutManager;

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray set = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
            // Returns -1 when the attribute is absent, which leaves the single-column default.
            this.columnWidth = set.getDimensionPixelSize(0, -1);
            set.recycle();
        }
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The parent measures first, so getMeasuredWidth is valid below.
        super.onMeasure(widthSpec, heightSpec);
        if (this.columnWidth > 0) {
            // Example: a 1080 px width with a 300 px columnWidth gives 1080 / 300 = 3 columns. A
            // width below columnWidth still gives 1.
            int spanCount = Math.max(1, getMeasuredWidth() / this.columnWidth);
            gridLayoutManager.setSpanCount(spanCount);
        }
    }
}
