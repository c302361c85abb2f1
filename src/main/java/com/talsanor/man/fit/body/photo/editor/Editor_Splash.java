/*
 * Shows a splash layout, starts an interstitial load when online, and after 3000 ms swaps the
 * progress bar for a start button. The tap checks storage permission by API level and picks
 * Editor_Slash or Editor_Permission; online, a 2000 ms non-cancellable dialog comes first, and the
 * interstitial is shown after navigation if its field holds an ad by then. Every navigation clears
 * the task, so the splash does not stay on the back stack. A local broadcast receiver is
 * registered only between onResume and onPause.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.MobileAds;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.editor.MainApplication;
import app.editor.SplashLoadCallback;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * Splash screen. After 3000 ms a start button appears. It goes to Editor_Slash when storage
 * permission is held and to Editor_Permission otherwise.
 */
public class Editor_Splash extends Activity {

	public ProgressBar progressBar;
	public TextView startButton;
	public AlertDialog.Builder exitDialogBuilder;
	/**
	 * Created with the activity, so the same instance is registered in onResume and unregistered
	 * in onPause.
	 */
	public final SplashUpdateReceiver updateReceiver = new SplashUpdateReceiver();
	/**
	 * Nothing in this class assigns it; while it is null, navigation happens without an ad.
	 */
	public AdManagerInterstitialAd interstitialAd;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.editor_splash);

		try {
			// Offline, there is no SDK init and no interstitial request, and the start button
			// navigates at once.
			if (MainApplication.isNetworkAvailable(this.getApplicationContext())) {
				MobileAds.initialize(Editor_Splash.this, new SplashAdsInitCallback());
				AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
				AdManagerAdRequest adRequest = new AdManagerAdRequest(adRequestBuilder);
				AdManagerInterstitialAd.load(Editor_Splash.this, getResources().getString(R.string.i_splash_manfit), adRequest, new SplashLoadCallback(Editor_Splash.this));
			}
		} catch (Exception x) {
		}


		ImageView animationView = findViewById(R.id.splash_animation_view);
		progressBar = findViewById(R.id.progressbAR1);
		startButton = findViewById(R.id.startButtons1);

		progressBar.setVisibility(View.VISIBLE);
		// Stays hidden until the 3000 ms timer below fires, so it cannot be tapped before then.
		startButton.setVisibility(View.GONE);

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint({"HandlerLeak", "NewApi"})
			public void onClick(View view) {
				try {
					// Same version rules as Editor_Slash.hasStoragePermission: READ_MEDIA_IMAGES
					// from API 33, WRITE_EXTERNAL_STORAGE from API 23, and granted below that.
					int sdkVersion = Build.VERSION.SDK_INT;
					boolean hasStoragePermission = true;
					if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
						hasStoragePermission = ContextCompat.checkSelfPermission(Editor_Splash.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
					} else if (sdkVersion >= Build.VERSION_CODES.M) {
						hasStoragePermission = ContextCompat.checkSelfPermission(Editor_Splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
					}

					if (hasStoragePermission) {
						if (MainApplication.isNetworkAvailable(Editor_Splash.this)) {

							final ProgressDialog progressDialog = ProgressDialog.show(Editor_Splash.this, "", "Showing ads...", true);
							progressDialog.setCancelable(false);
							progressDialog.setCanceledOnTouchOutside(false);

							new Handler().postDelayed(new Runnable() {
								@Override
								public final void run() {
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									Intent intent = new Intent(Editor_Splash.this,
											Editor_Slash.class);
									// CLEAR_TASK with NEW_TASK empties the task before
									// Editor_Slash starts, so back from the home screen cannot
									// return here.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();

									// At the earliest, this check runs 5000 ms after onCreate:
									// 3000 ms before the button appears plus this 2000 ms delay.
									AdManagerInterstitialAd ad = interstitialAd;
									if (ad != null) {
										ad.show(Editor_Splash.this);
										MainApplication.adShowing = true;
									}

								}
							}, 2000);

						} else {
							Intent intent = new Intent(Editor_Splash.this,
									Editor_Slash.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					} else {
						if (MainApplication.isNetworkAvailable(Editor_Splash.this)) {
							final ProgressDialog progressDialog = ProgressDialog.show(Editor_Splash.this, "", "Showing ads...", true);
							progressDialog.setCancelable(false);
							progressDialog.setCanceledOnTouchOutside(false);
							new Handler().postDelayed(new Runnable() {
								@Override
								public final void run() {
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									Intent intent = new Intent(Editor_Splash.this,
											Editor_Permission.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();

									AdManagerInterstitialAd ad = interstitialAd;
									if (ad != null) {
										ad.show(Editor_Splash.this);
										MainApplication.adShowing = true;
									}

								}
							}, 2000);
						} else {
							Intent intent = new Intent(Editor_Splash.this,
									Editor_Permission.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					}
				} catch (Exception ignored) {
					// Unlike the home screen, a failure here is rethrown and is not ignored.
					throw new RuntimeException(ignored);
				}
			}
		});

		// Swaps the progress bar for the start button once; no other path shows the button.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				try {
					progressBar.setVisibility(View.GONE);
					startButton.setVisibility(View.VISIBLE);


				} catch (Exception x) {
				}
			}
		}, 3000);

	}


	@Override
	@SuppressLint("InlinedApi")
	public final void onBackPressed() {

		// Back always asks for confirmation here, online or offline; Yes finishes, and No only
		// closes the dialog.
		exitDialogBuilder = new AlertDialog.Builder(Editor_Splash.this, R.style.AlertDialogDanger);

		exitDialogBuilder.setMessage("Are you sure want to exit this application?");
		exitDialogBuilder.setCancelable(true);
		exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		exitDialogBuilder.setNegativeButton("No", new SplashExitNoListener());
		AlertDialog alert = exitDialogBuilder.create();
		alert.show();
	}

	@Override
	public final void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
		super.onPause();
	}

	@Override
	public final void onResume() {
		// Registered for ACTION_UPDATE_DATA while resumed; onPause unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
		super.onResume();
	}

}
