/*
 * Single-step permission screen. onCreate asks once for the storage permission that matches the
 * running API level, and any answer to that request leads to openHome, which starts Editor_Slash
 * and finishes this activity. Below API 23 no request is made and openHome runs at once.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Opened by Editor_Splash when the storage permission is missing. It asks for the permission that
 * Editor_Splash checks (READ_MEDIA_IMAGES on API 33 and later, WRITE_EXTERNAL_STORAGE on API 23 to
 * 32) and then goes to Editor_Slash, whatever the answer.
 */
public class Editor_Permission extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance skips the request, so only a fresh start asks.
		if (savedInstanceState != null) {
			return;
		}
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
			requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1);
		} else if (sdkVersion >= Build.VERSION_CODES.M) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		} else {
			openHome();
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		openHome();
	}

	public final void openHome() {
		startActivity(new Intent(Editor_Permission.this, Editor_Slash.class));
		// Finishing removes this screen from the back stack.
		finish();
	}
}
