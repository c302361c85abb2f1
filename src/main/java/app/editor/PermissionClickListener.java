/*
 * Sends the user from a permission dialog on Editor_Slash to this app's system details page, where
 * permissions can be granted by hand. The dialog is dismissed first, then the settings screen
 * starts and a short toast asks for the permission.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talsanor.man.fit.body.photo.editor.Editor_Slash;

public final class PermissionClickListener implements View.OnClickListener {

    public PermissionClickListener(Editor_Slash editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    public final Editor_Slash editor;
    public final Dialog dialog;
    @SuppressLint("InlinedApi") @Override
    public void onClick(View v) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" scheme with this app's own name selects its details page.
            Uri uri = Uri.fromParts("package", editor.getPackageName(), null);
            intent.setData(uri);
            editor.startActivity(intent);
            Toast.makeText(editor.getApplicationContext(), "Please Give Permission First !!!",Toast.LENGTH_SHORT).show();
    }
}
