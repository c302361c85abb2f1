/*
 * Keeps the whole view transform in one Matrix, which three paths edit: the pinch listener scales
 * it around the fingers, onTouchEvent adds translation for pans, and applyZoom rebuilds it from
 * fitZoom and focusX/focusY. Every edit is pushed with setImageMatrix, and getCurrentZoom and
 * getTransForm read it back so that callers can map touches to bitmap pixels. applyZoom needs a
 * drawable and a laid-out size.
 */
package com.torriria.restore;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView drawn through one matrix (scale, then translation), so a view point x maps to the
 * bitmap pixel (x - getTransForm().x) / getCurrentZoom(). Pinch zooms; two fingers pan, one finger
 * pans only while setPan(true).
 */
public class TouchImageView extends ImageView {
    public final Matrix matrix = new Matrix();
    public final float[] values = new float[9];
    public final ScaleGestureDetector scaleDetector;
    public final PointF last = new PointF();
    public int lastPointerCount;
    public boolean pan = true;
    // The zoom relative to fitting the whole image in the view, and the image point (as a fraction
    // of its size) put at the view's centre.
    public float fitZoom = 1, focusX = 0.5f, focusY = 0.5f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float zoom = getCurrentZoom() * factor;
                float fit = getFitScale();
                // Kept between half and eight times the fitting size.
                if (fit > 0 && (zoom < fit / 2 || zoom > fit * 8)) {
                    // An out-of-range step is dropped whole, not clamped: with fit 0.5 and zoom
                    // 3.9, a factor of 1.1 gives 4.29, which is above 4, so the scale stays 3.9.
                    return true;
                }
                // Scaling around the gesture's focus keeps the image point under the fingers in
                // place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    // zoom 1 fits the whole image in the view; focusX/focusY is the image point to centre.
    public void setZoom(float zoom, float focusX, float focusY) {
        this.fitZoom = zoom;
        this.focusX = focusX;
        this.focusY = focusY;
        applyZoom();
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        // Only uniform scale and translation are ever applied, so MSCALE_X is the zoom on both
        // axes.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public float getFitScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 0;
        }
        // Example: a 1080 x 1920 view and a 2160 x 2160 image give min(0.5, 0.889) = 0.5, so the
        // whole image fits the width.
        return Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    public void applyZoom() {
        float scale = getFitScale() * fitZoom;
        if (scale <= 0) {
            // The fit scale is zero before layout or without a drawable, so the matrix is left as
            // it is.
            return;
        }
        Drawable d = getDrawable();
        matrix.setScale(scale, scale);
        // Example: view width 1080, image width 2160, scale 0.5 and focusX 0.5 give an x
        // translation of 540 - 540 = 0, which puts the image's middle at the view's middle.
        matrix.postTranslate(getWidth() / 2f - focusX * d.getIntrinsicWidth() * scale,
                getHeight() / 2f - focusY * d.getIntrinsicHeight() * scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fitted on the first size only, so a zoom stays when the screen's panels open and close.
        if (oldw == 0 && oldh == 0) {
            applyZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        int action = event.getActionMasked();
        // A move with the same fingers as the last event pans by how far their centre moved.
        if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount && (pan || count > 1)) {
            matrix.postTranslate(x - last.x, y - last.y);
            setImageMatrix(matrix);
        }
        last.set(x, y);
        // A lifting finger sets 0 because the centre jumps to the remaining fingers; the next move
        // then only records that centre instead of panning by the jump.
        lastPointerCount = action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        return true;
    }
}
