/*
 * Passive overlay: the owning screen writes the finger, offset and radius fields and onDraw paints
 * from them. Writing those fields does not redraw the view, and setBrushMode is the only member
 * that calls invalidate.
 */
package com.torriria.restore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay that shows the brush: a circle of radius circleRadius at (fingerX, fingerY - offsetY),
 * where the stroke lands, and a dot at the finger (fingerX, fingerY). Mode 0 hides it.
 */
public class BrushImageView extends View {
    // Finger position, the Y offset of the brush above it and the brush radius, in view pixels.
    public float fingerX, fingerY, offsetY, circleRadius;
    // Last value of the offset slider, and the offset it has set.
    public float lastOffsetLevel, offset;
    /**
     * Only 0 is tested, so every other value shows the brush.
     */
    public int mode;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 3 dp, so the finger dot, whose radius is twice that, is 6 dp.
        circlePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        circlePaint.setColor(Color.RED);
        dotPaint.setColor(Color.RED);
    }

    public void setBrushMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) {
            return;
        }
        // With offsetY 0 the circle is centred on the finger dot.
        canvas.drawCircle(fingerX, fingerY - offsetY, circleRadius, circlePaint);
        canvas.drawCircle(fingerX, fingerY, circlePaint.getStrokeWidth() * 2, dotPaint);
    }
}
