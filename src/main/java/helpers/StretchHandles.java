/*
 * Builds two touch bands across the image rect and turns their centre lines into the strips that
 * split the image. The constructor places the bands at one third and two thirds of the image's
 * width for type 302, or of its height for any other type. getStretchRects reads each band's
 * centre as a cut, so moving a band's rect moves its cut.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.RectF;

import com.talsanor.man.fit.body.photo.editor.R;

import java.util.Arrays;

/**
 * Two handles across the image (type 301: lines at a third and two thirds of its height, dragged
 * up and down; 302: the same across its width). rects are their touch bands; the image is cut at
 * the handles into the strips of getStretchRects().
 */
public final class StretchHandles {
    public int type;
    public RectF[] rects;
    public RectF selected;
    public float lastX, lastY;
    public RectF bounds;
    public Paint linePaint;
    public Bitmap handleIcon;

    public StretchHandles(Context context, RectF imageRect, int type) {
        this.type = type;
        this.bounds = new RectF(imageRect);
        handleIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle);
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.blue_text));
        linePaint.setStrokeWidth(4);
        // The icon's full height is added on each side of the line, so each band is twice that
        // thick.
        float half = handleIcon.getHeight();
        rects = new RectF[2];
        for (int i = 0; i < rects.length; i++) {
            if (type == 302) {
                float x = imageRect.left + imageRect.width() * (i + 1) / 3;
                rects[i] = new RectF(x - half, imageRect.top, x + half, imageRect.bottom);
            } else {
                // Example: an imageRect with top 0 and height 300 gives lines at 100 and 200.
                float y = imageRect.top + imageRect.height() * (i + 1) / 3;
                rects[i] = new RectF(imageRect.left, y - half, imageRect.right, y + half);
            }
        }
    }

    /** The strips of the image between its edges and the handles, in order. */
    public RectF[] getStretchRects() {
        float[] cuts = new float[rects.length];
        for (int i = 0; i < rects.length; i++) {
            cuts[i] = type == 302 ? rects[i].centerX() : rects[i].centerY();
        }
        // Sorted so the strips stay in order even when the handles have been dragged past each
        // other.
        Arrays.sort(cuts);
        RectF[] strips = new RectF[cuts.length + 1];
        float start = type == 302 ? bounds.left : bounds.top;
        for (int i = 0; i < strips.length; i++) {
            // With cuts at 100 and 200 between top 0 and bottom 300, the strips span 0–100,
            // 100–200 and 200–300; each strip starts where the previous one ended.
            float end = i < cuts.length ? cuts[i] : (type == 302 ? bounds.right : bounds.bottom);
            strips[i] = type == 302 ? new RectF(start, bounds.top, end, bounds.bottom)
                    : new RectF(bounds.left, start, bounds.right, end);
            start = end;
        }
        return strips;
    }
}
