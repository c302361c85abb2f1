/*
 * Runs when the capture dialog closes. If a bitmap was stored in Editor_Main.savedStickerBitmap,
 * it packs the editor's text, position, font, colours, alphas, shadow, background and gravity into
 * a bundle. It then returns that bundle as an OK result and finishes the activity. Otherwise it
 * shows a toast and the editor stays open.
 */
package editor.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.editor.txt.Editor_Text;
import com.alrarix.edits.salon.Editor_Main;
import com.talsanor.man.fit.body.photo.editor.R;

public final class SaveResultOnDismissListener implements DialogInterface.OnDismissListener {
    public final Editor_Text editor;

    public SaveResultOnDismissListener(Editor_Text editor) {
        this.editor = editor;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (Editor_Main.savedStickerBitmap != null) {
            Intent resultIntent = new Intent();
            // An existing bundle is reused, so keys already in it and not overwritten below are
            // also returned.
            if (editor.resultBundle == null) {
                editor.resultBundle = new Bundle();
            }

            // The text is trimmed and newlines become spaces, so "  Hi\nthere " is stored as "Hi
            // there".
            editor.text = editor.editText.getText().toString().trim().replace("\n", " ");
            editor.resultBundle.putFloat("X", editor.positionX);
            editor.resultBundle.putFloat("Y", editor.positionY);
            editor.resultBundle.putString("text", editor.text);
            editor.resultBundle.putString("fontName", editor.fontName);
            editor.resultBundle.putInt("tColor", editor.textColor);
            editor.resultBundle.putInt("tAlpha", editor.textAlpha);
            editor.resultBundle.putInt("shadowColor", editor.shadowColor);
            editor.resultBundle.putInt("shadowProg", editor.shadowProgress);
            editor.resultBundle.putString("bgDrawable", editor.bgDrawable);
            editor.resultBundle.putInt("bgColor", editor.bgColor);
            editor.resultBundle.putInt("bgAlpha", editor.bgAlpha);
            editor.resultBundle.putString("txtGravity", editor.textGravity);

            resultIntent.putExtras(editor.resultBundle);
            // The result must be set before finish so the calling activity receives it.
            editor.setResult(Activity.RESULT_OK, resultIntent);
            editor.finish();
        } else {
            Toast.makeText(editor, editor.getResources().getString(R.string.some_text), Toast.LENGTH_SHORT).show();
        }
    }
}
