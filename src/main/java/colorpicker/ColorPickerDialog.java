/*
 * Builds an AlertDialog in code: a vertical layout holding a colour swatch and three seek bars,
 * one per HSV component. The bars write straight into the shared hsv array and repaint the swatch.
 * The OK button turns the same array into the colour passed back, so the returned colour is the
 * one on screen. show() must be called to display it.
 */
package colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Colour picker dialog: hue, saturation and brightness bars over a swatch of the colour they
 * make. OK hands that colour to the listener; Cancel, back or a tap outside calls onCancel.
 */
public final class ColorPickerDialog {

    public interface ColorPickerListener {
        void onColorPicked(int color);

        void onCancel();
    }

    public final AlertDialog dialog;
    /**
     * Hue in degrees, saturation and value as 0-1 fractions; shared by every bar and the OK
     * handler.
     */
    public final float[] hsv = new float[3];
    public final View swatch;

    public ColorPickerDialog(Context context, int color, final ColorPickerListener listener) {
        // Alpha is not part of HSV, so the returned colour is always opaque even when the input
        // colour was not.
        Color.colorToHSV(color, hsv);
        // 16 dp in pixels, used for the padding and, tripled, for the 48 dp swatch height.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        swatch = new View(context);
        swatch.setBackgroundColor(Color.HSVToColor(hsv));
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        // Hue in degrees (0-360); saturation and brightness in percent.
        addBar(layout, 0, 360, hsv[0]);
        addBar(layout, 1, 100, hsv[1] * 100);
        addBar(layout, 2, 100, hsv[2] * 100);

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onColorPicked(Color.HSVToColor(hsv));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    private void addBar(LinearLayout layout, final int component, final int max, float value) {
        SeekBar bar = new SeekBar(layout.getContext());
        bar.setMax(max);
        // Set before the listener is attached, so this initial value does not rewrite hsv; the
        // rounding affects only the bar, not the stored value.
        bar.setProgress(Math.round(value));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Hue bar progress is already in degrees; the other two divide by 100, so progress
                // 40 stores 0.4.
                hsv[component] = component == 0 ? progress : progress / 100f;
                swatch.setBackgroundColor(Color.HSVToColor(hsv));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        dialog.show();
    }
}
