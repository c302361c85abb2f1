package editor.ui;

import android.view.View;

import com.editor.txt.Editor_Text;

import colorpicker.ColorPickerDialog;

/**
 * Opens a colour picker seeded with the current text colour. A pick clears the text preset grid's
 * mark and passes the colour to applyColor with 1; ShadowColorClickListener passes 2.
 */
public final class TextColorClickListener implements View.OnClickListener {
    public final Editor_Text editor;

    public TextColorClickListener(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        new ColorPickerDialog(editor, editor.textColor, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public final void onColorPicked(int color) {
                // Clearing the mark first means no preset swatch stays marked while a custom
                // colour is in use.
                editor.textColorAdapter.selectColor("-1");
                editor.applyColor(color, 1);
            }

            @Override
            public final void onCancel() {
                // Do nothing
            }
        }).show();
    }
}
