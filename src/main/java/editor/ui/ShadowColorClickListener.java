package editor.ui;

import android.view.View;

import com.editor.txt.Editor_Text;

import colorpicker.ColorPickerDialog;

/**
 * Opens a colour picker seeded with the current shadow colour. A pick clears the shadow preset
 * grid's mark and passes the colour to applyColor with 2; TextColorClickListener passes 1.
 */
public final class ShadowColorClickListener implements View.OnClickListener {
    public final Editor_Text editor;

    public ShadowColorClickListener(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        new ColorPickerDialog(editor, editor.shadowColor, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public final void onColorPicked(int color) {
                // "-1" matches no preset here, so no swatch stays marked for a custom colour.
                editor.shadowColorAdapter.selectColor("-1");
                editor.applyColor(color, 2);
            }

            @Override
            public final void onCancel() {
                // Do nothing
            }
        }).show();
    }
}
