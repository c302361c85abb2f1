package editor.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.editor.txt.Editor_Text;

/**
 * Applies the tapped font from the adapter to the edit field, stores its path in the editor's
 * fontName, and highlights that row.
 */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final Editor_Text editor;

    public FontItemClickListener(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        editor.fontName = editor.fontAdapter.fonts[position];
        // The text is read before the typeface changes and set back afterwards, then invalidate
        // redraws the field in the new face.
        Editable text = editor.editText.getText();
        editor.editText.setTypeface(Typeface.createFromAsset(editor.getAssets(), editor.fontName));
        editor.editText.setText(text);
        editor.editText.invalidate();

        editor.fontAdapter.setSelectedPosition(position);
    }
}
