/*
 * Shows the editor's hint view while the watched text is empty and hides it otherwise.
 */
package editor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.editor.txt.Editor_Text;

public final class HintTextWatcher implements TextWatcher {
    public final Editor_Text editor;

    public HintTextWatcher(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Do nothing
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reacts to onTextChanged only; the other two callbacks do nothing.
        if (s.length() == 0) {
            editor.hintView.setVisibility(View.VISIBLE);
        } else {
            editor.hintView.setVisibility(View.GONE);
        }
    }
}
