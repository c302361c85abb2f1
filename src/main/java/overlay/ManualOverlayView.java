/*
 * Keeps a 24 × 24 cell mesh over the bitmap, stored as 25 × 25 points in x, y pairs, and draws the
 * bitmap warped through it. The view is sized to the bitmap, so touch coordinates and mesh points
 * share one pixel space. Each move shifts the inner points near the previous finger position by
 * the finger's delta.
 */
package overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the photo on a grid that a finger pushes: the grid points near the finger move with it,
 * the nearer the more, so the body (or legs) under it is reshaped by hand.
 */
public class ManualOverlayView extends View {
    public static final int GRID = 24;
    public final Bitmap bitmap;
    public final float[] verts = new float[(GRID + 1) * (GRID + 1) * 2];
    public float radius;
    public float lastX, lastY;

    public ManualOverlayView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // A 600 × 900 bitmap gives a reach of 100 px.
        radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 6f;
        int i = 0;
        for (int y = 0; y <= GRID; y++) {
            for (int x = 0; x <= GRID; x++) {
                verts[i++] = x * bitmap.getWidth() / (float) GRID;
                verts[i++] = y * bitmap.getHeight() / (float) GRID;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, because view pixels must equal bitmap pixels for the
        // touch maths to hold.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmapMesh(bitmap, GRID, GRID, verts, 0, null, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            for (int i = 0; i < verts.length; i += 2) {
                // The edge points stay, so the photo keeps filling its frame.
                int col = i / 2 % (GRID + 1), row = i / 2 / (GRID + 1);
                if (col == 0 || row == 0 || col == GRID || row == GRID) {
                    continue;
                }
                double d = Math.hypot(verts[i] - lastX, verts[i + 1] - lastY);
                if (d < radius) {
                    // The weight falls from 1 at the finger to 0 at the radius and is then
                    // squared. With radius 100, a point 50 px away moves by a quarter of the
                    // delta.
                    float weight = (float) ((radius - d) / radius);
                    verts[i] += dx * weight * weight;
                    verts[i + 1] += dy * weight * weight;
                }
            }
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
