/*
 * Keeps a stack of images, each with its own transform matrix, and draws them in list order.
 * loadImage adds an image and selects it, and place centres any image not yet placed once the view
 * has a size. onSizeChanged repeats that for images added before layout. Touch picks the topmost
 * image hit at finger-down; each later move is measured against the previous event's point, finger
 * spacing and angle. The static itemCount mirrors the size of whichever instance changed it last.
 */
package drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Canvas of movable images: one finger drags the image under it, two fingers scale and turn it.
 * The image last touched is the selected one that deleteSelected removes.
 */
public class CanvasView extends View {
    // Images on the newest canvas.
    public static int itemCount;
    public final ArrayList<Item> items = new ArrayList<>();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * Null when the last finger-down hit nothing, or after a delete; moves then do nothing.
     */
    public Item selected;
    /**
     * Fingers in the previous event, or 0 after a finger lifted, so a move with a different count
     * only resets the baseline instead of jumping.
     */
    public int lastCount;
    /**
     * Point, spacing and angle in degrees from the previous event; the next move applies
     * differences and ratios against them.
     */
    public float lastX, lastY, lastDistance, lastAngle;

    public static final class Item {
        public final Bitmap bitmap;
        public final Matrix matrix = new Matrix();
        // False until the image has been fitted to the view's centre.
        public boolean placed;

        public Item(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    public CanvasView(Context context) {
        super(context);
        // Resets the shared count for the new canvas.
        itemCount = 0;
    }

    public void loadImage(Context context, BitmapDrawable drawable) {
        // The new image goes to the end of the list, so it draws on top and is selected at once.
        selected = new Item(drawable.getBitmap());
        items.add(selected);
        itemCount = items.size();
        // Before layout getWidth is 0, so the image stays unplaced until onSizeChanged.
        place();
        invalidate();
    }

    // Fits each new image (at most its own size) to the middle of the view, once it has a size.
    public void place() {
        for (Item item : items) {
            if (!item.placed && getWidth() > 0) {
                int w = item.bitmap.getWidth(), h = item.bitmap.getHeight();
                // Never enlarges: a 2000x1000 bitmap in a 1000x1500 view gives min(1, min(0.5,
                // 1.5)) = 0.5.
                float scale = Math.min(1f, Math.min((float) getWidth() / w, (float) getHeight() / h));
                item.matrix.setScale(scale, scale);
                // Centres the scaled image; in that example the offsets are (1000-1000)/2 = 0 and
                // (1500-500)/2 = 500.
                item.matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
                item.placed = true;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    public void deleteSelected() {
        // With nothing selected, the remove changes nothing, but the count and redraw still run.
        items.remove(selected);
        selected = null;
        itemCount = items.size();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is paint order, so later images cover earlier ones; itemAt searches in
        // reverse to match.
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, item.matrix, paint);
        }
    }

    // The topmost image under the point, or null.
    public Item itemAt(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            point[0] = x;
            point[1] = y;
            // A matrix scaled to zero cannot be inverted, so that image is skipped as untouchable.
            if (item.matrix.invert(inverse)) {
                // Maps the touch back into bitmap pixels, so the bounds test holds whatever the
                // rotation or scale.
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] < item.bitmap.getWidth() && point[1] < item.bitmap.getHeight()) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only the first two pointers count; a third finger is ignored.
        int count = Math.min(event.getPointerCount(), 2);
        if (action == MotionEvent.ACTION_DOWN) {
            // Selection changes only when the first finger goes down; a miss clears it.
            selected = itemAt(event.getX(), event.getY());
        }
        float x = event.getX(0), y = event.getY(0), distance = 0, angle = 0;
        if (count == 2) {
            float dx = event.getX(1) - x, dy = event.getY(1) - y;
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            // With two fingers the point becomes their midpoint, which is the pivot for scale and
            // rotation.
            x += dx / 2;
            y += dy / 2;
        }
        // A move with as many fingers as the last event changes the selected image.
        if (action == MotionEvent.ACTION_MOVE && count == lastCount && selected != null) {
            // Dragging moves the image by the change in that point.
            selected.matrix.postTranslate(x - lastX, y - lastY);
            // Guards the division: two fingers at the same spot give a spacing of 0.
            if (count == 2 && lastDistance > 0) {
                // Ratio of spacings: fingers going from 100 to 150 pixels apart scale by 1.5 about
                // the midpoint.
                selected.matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                // Turns by the change in finger angle; crossing ±180 degrees gives a difference
                // near 360, which lands at almost the same orientation.
                selected.matrix.postRotate(angle - lastAngle, x, y);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        boolean ends = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP;
        // After any lift the next move only records a fresh baseline, so a change in the finger
        // set does not make the image jump.
        lastCount = ends ? 0 : count;
        // Always consumes the event so that the later moves of the gesture keep arriving.
        return true;
    }
}
