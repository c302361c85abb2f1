// Stand-in for ShiftColorPicker's LineColorPicker: a row of colour swatches, one of them selected by touch.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.WHITE};
    private int selected;
    private OnColorChangedListener listener;

    /**
     * Reads no custom XML attributes, so the row is always horizontal; the real picker can also be
     * laid out vertically.
     */
    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
        selected = Math.min(selected, colors.length - 1);
        invalidate();
    }

    /** Selects the swatch of this colour; a colour not in the row leaves the selection as it is. */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                setSelectedColorPosition(i);
                return;
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        selected = position;
        invalidate();
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        int position = (int) (event.getX() * colors.length / getWidth());
        position = Math.max(0, Math.min(colors.length - 1, position));
        if (position != selected) {
            setSelectedColorPosition(position);
            if (listener != null) {
                listener.onColorChanged(colors[position]);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float swatch = (float) getWidth() / colors.length;
        int height = getHeight();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // The selected swatch takes the full height, the others leave a quarter free at the top.
            canvas.drawRect(i * swatch, i == selected ? 0 : height / 4f, (i + 1) * swatch, height, paint);
        }
    }
}
