package editor.ui;

import android.view.View;

import com.editor.txt.Editor_Text;

/**
 * Raises the text-size bar's progress by 2 on each click, the counterpart of
 * ProgressDecrementListener.
 */
public final class ProgressIncrementListener implements View.OnClickListener {
    public final Editor_Text editor;

    public ProgressIncrementListener(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.textSizeBar.setProgress(editor.textSizeBar.getProgress() + 2);
    }
}
