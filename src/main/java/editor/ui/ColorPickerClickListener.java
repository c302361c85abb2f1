/*
 * Opens a colour picker seeded with the current background colour. A picked colour becomes a solid
 * background: the image is cleared, the colour is applied, and the preset grid's highlight is
 * removed. Cancelling leaves everything unchanged.
 */
package editor.ui;

import android.view.View;

import com.editor.txt.Editor_Text;

import colorpicker.ColorPickerDialog;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final Editor_Text editor;

    public ColorPickerClickListener(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        new ColorPickerDialog(editor, editor.bgColor, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public final void onColorPicked(int color) {
                // A pick made while the alpha bar is at zero moves the bar to 100.
                if (editor.backgroundAlphaBar.getProgress() == 0) {
                    editor.backgroundAlphaBar.setProgress(100);
                }
                // The drawable field is set to "0" at the same moment the image bitmap is cleared
                // below, so the saved state pairs a plain colour with this value.
                editor.bgDrawable = "0";
                editor.bgColor = color;
                editor.backgroundImage.setImageBitmap(null);
                editor.backgroundImage.setBackgroundColor(editor.bgColor);
                editor.backgroundImage.setVisibility(View.VISIBLE);
                // "-1" matches no preset here, so the grid shows no mark for a custom colour.
                editor.bgColorAdapter.selectColor("-1");
            }

            @Override
            public final void onCancel() {
                // Do nothing
            }
        }).show();
    }
}
