// Stand-in for ShiftColorPicker's OnColorChangedListener: told the colour the user picks on a LineColorPicker.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
