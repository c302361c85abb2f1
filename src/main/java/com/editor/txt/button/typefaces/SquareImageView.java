/*
 * Image view that measures itself as a square, so grid cells come out with equal sides whatever
 * height the layout offers.
 */
package com.editor.txt.button.typefaces;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image cell of the sticker grids: its height always follows its width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are measured against the width spec, so with an exact 120 px width the
        // height also comes out 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
