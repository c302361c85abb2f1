/*
 * Holds the geometry and paints of one circle handle and computes nothing after construction. The
 * constructor copies the rect and takes its centre as the anchor. It lists the four corners
 * clockwise from the top-left, then decodes the icon once and caches its size. matrix stays the
 * identity, mappedPoints and mappedBounds stay zeroed, circleRect stays null and iconY stays 0;
 * none are set here.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.talsanor.man.fit.body.photo.editor.R;

/**
 * A circle over the given square, anchored at its centre, with an icon on its right edge. points
 * holds the square's four corners; the view maps them through matrix into mappedPoints.
 */
public final class CircleHandle {
    public Object anchor;
    public Matrix matrix = new Matrix();
    public float[] points;
    public float[] mappedPoints = new float[8];
    public RectF bounds;
    public RectF mappedBounds = new RectF();
    public RectF circleRect;
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap icon;
    public float iconWidth, iconHeight;
    public float iconY;

    public CircleHandle(Context context, Rect rect) {
        bounds = new RectF(rect);
        anchor = new PointF(bounds.centerX(), bounds.centerY());
        // Eight floats as x, y pairs, matching the length of mappedPoints so that Matrix.mapPoints
        // can map them in one call.
        points = new float[]{bounds.left, bounds.top, bounds.right, bounds.top,
                bounds.right, bounds.bottom, bounds.left, bounds.bottom};
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(Color.WHITE);
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle);
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();
    }
}
