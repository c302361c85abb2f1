/*
 * Draws the bitmap centred on (posX, posY) and moves that point when a finger drags it. A down
 * event is accepted only within half the bitmap's larger side of the centre. Each later move
 * shifts the marker by the finger's change since the last event, clamped to the view's bounds.
 * Callers place the marker with setPosition and read it back with getPosX and getPosY.
 */
package handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round marker drawn at a point of its parent. A finger on the marker drags it; touches beside
 * it are left to the views below.
 */
public class CircleHandleView extends View {
    public Bitmap bitmap;
    public float posX, posY;
    public float lastX, lastY;

    public CircleHandleView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setPosition(float x, float y) {
        posX = x;
        posY = y;
        invalidate();
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, posX - bitmap.getWidth() / 2f, posY - bitmap.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A 60 × 40 bitmap gives radius 30. With no bitmap the radius is 0, so only a touch
            // exactly on the centre is taken.
            float radius = bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2f;
            if (Math.hypot(event.getX() - posX, event.getY() - posY) > radius) {
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The marker follows the finger and stays inside this view.
            setPosition(Math.max(0, Math.min(getWidth(), posX + event.getX() - lastX)),
                    Math.max(0, Math.min(getHeight(), posY + event.getY() - lastY)));
        }
        // Stored on every event, the down included, so the first move measures from where the
        // finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
