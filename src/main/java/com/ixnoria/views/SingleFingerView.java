/*
 * Draws an oval outline inside a square frame over the photo and lets one finger move that frame
 * without resizing it. Each time the frame is placed or moved, store() copies its left, top, width
 * and height, truncated to int, into static fields of Tune_Slim, with maxLeft set to the frame's
 * right edge. Those static fields are the only link to the slimming code. The frame is first
 * placed in onSizeChanged, so Tune_Slim gets values as soon as the view has a size.
 */
package com.ixnoria.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnoria.Tune_Slim;

/**
 * The face frame of the slim screen, over the photo: one finger drags it. The part inside it is
 * kept unsqueezed, so it writes its place into Tune_Slim's crop fields (minLeft, maxLeft,
 * cropTop, cropWidth, cropHeight) in photo pixels.
 */
public class SingleFingerView extends View {
    /**
     * Held in view coordinates; moves keep it fully inside the view.
     */
    public final RectF frame = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX, lastY;

    public SingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts between the thumbs' first places (a third and half of the width), near the top.
        float size = w / 10f;
        // Example: w 1200 and h 800 give size 120, so the frame runs from (440, 80) to (560, 200).
        frame.set(w * 5 / 12f - size / 2, h / 10f, w * 5 / 12f + size / 2, h / 10f + size);
        store();
    }

    public final void store() {
        Tune_Slim.minLeft = (int) frame.left;
        Tune_Slim.cropTop = (int) frame.top;
        Tune_Slim.cropWidth = (int) frame.width();
        Tune_Slim.cropHeight = (int) frame.height();
        Tune_Slim.maxLeft = Tune_Slim.minLeft + Tune_Slim.cropWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!frame.contains(event.getX(), event.getY())) {
                // A press outside the frame returns false, so this view gets no more events of
                // that gesture and the frame stays put.
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The step is clamped so the frame stops at the edges: with left 10 and a finger move
            // of -30, dx becomes -10.
            float dx = Math.max(-frame.left, Math.min(getWidth() - frame.right, event.getX() - lastX));
            float dy = Math.max(-frame.top, Math.min(getHeight() - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            store();
            invalidate();
        }
        // Updated for every action, so the first move after a press is measured from the press
        // point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
