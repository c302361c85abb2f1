/*
 * Builds the main menu, fills an ad placeholder with a native ad, and turns tile taps, activity
 * results and the back key into navigation. State is shared through static fields: screen size is
 * measured once per process and copied to MainApplication, the route numbers in MainApplication
 * are read by the screens the tiles open, and interstitialAd is read here but assigned nowhere in
 * this class. Results come back by request code and pass an imagePath extra along a chain of
 * editors, so the codes used in startActivityForResult and in onActivityResult must stay in step.
 * Failures in setup and in most click handlers are caught and ignored.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.MobileAds;

import app.lorveno.AdContent;
import app.lorveno.AdRequestOptions;

import com.ixnoria.Tune_Shape;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.alrarix.edits.salon.Editor_Main;
import com.zalratec.gallery.AlbumFolders;

import app.editor.DismissClickListener;
import app.editor.MainApplication;
import app.editor.SlashVideoCallbacks;
import app.editor.PermissionClickListener;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import util.UriPathResolver;
import com.google.android.gms.ads.AdListener;

/**
 * Home screen. Each tile sets the MainApplication route fields and then opens a picker or an
 * editor. Ads are requested only when the network is available.
 */
public class Editor_Slash extends Activity {
	/**
	 * Rebuilt on each offline back press; only the latest builder is kept.
	 */
	public AlertDialog.Builder exitDialogBuilder;

	/**
	 * Six home tiles; five check storage permission before opening anything, while the exercise
	 * tile does not.
	 */
	public ImageView manFitButton,manSuitButton, manExerciseButton, manGymEditorButton, manCreationButton, manBodyButton;

	/**
	 * Static, so the first onCreate in the process measures the display and later instances reuse
	 * the values; 0 means not measured yet. Only the width is copied to MainApplication.
	 */
	public static int screenWidth = 0, screenHeight = 0;
	/**
	 * Native ad currently on screen; each new load replaces it, and onDestroy releases it.
	 */
	public AdContent nativeAd;

	public ImageView bannerView;
	/**
	 * Only read in this class; while null, the online back path opens Editor_Exit without showing
	 * an ad.
	 */
	public static AdManagerInterstitialAd interstitialAd = null;

	@Override
	@SuppressLint({"SetJavaScriptEnabled"})
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.editor_home);

		// Full display metrics are used; a 1080 x 2340 screen stores 1080 and 2340 here, and those
		// values stay until the process ends, even after rotation.
		if (screenWidth == 0) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
		}
		// Copied on every onCreate, even when the width came from an earlier instance.
		MainApplication.screenWidth = screenWidth;

		if (screenHeight == 0) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenHeight = displayMetrics.heightPixels;
		}


		// Any exception, such as a missing view, skips the rest of this block silently, so no ad
		// is requested.
		try {
			TextView videoDurationView = findViewById(R.id.VideoDuration);
			bannerView = findViewById(R.id.manfitBanner);
			// Online, the static banner image is collapsed and the native ad is loaded; offline,
			// the VideoDuration view is collapsed instead.
			if (MainApplication.isNetworkAvailable(this.getApplicationContext())) {
				bannerView.getLayoutParams().height = 0;


				// The init callback is empty, so loadNativeAd is issued at once rather than after
				// initialization completes.
				MobileAds.initialize(Editor_Slash.this, new SlashAdsInitCallback());
				loadNativeAd();
			} else {
				videoDurationView.getLayoutParams().height = 0;
			}
		} catch (Exception x) {
		}

		manFitButton = findViewById(R.id.man_fit);
		manSuitButton = findViewById(R.id.man_suit);
		manExerciseButton = findViewById(R.id.man_exrcise);
		manGymEditorButton = findViewById(R.id.man_gym_editor);
		manCreationButton = findViewById(R.id.man_creation);
		manBodyButton = findViewById(R.id.man_body);

		// The album tiles differ only in the routes set before AlbumFolders opens: fit sets photo
		// route 1, suit photo route 2 with restore route 1, gym photo route 2 with restore route 2,
		// and body photo route 3. Without storage permission nothing opens, and no permission is
		// requested here.
		manFitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				try {
					if (hasStoragePermission()) {
						MainApplication.photoRoute = 1;
						Intent intent = new Intent(Editor_Slash.this, AlbumFolders.class);
						startActivity(intent);
					}
				} catch (Exception x) {
				}
			}
		});


		manBodyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				try {
					if (hasStoragePermission()) {
						MainApplication.photoRoute = 3;
						Intent intent = new Intent(Editor_Slash.this, AlbumFolders.class);
						startActivity(intent);
					}
				} catch (Exception x) {
				}
			}
		});

		manSuitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				try {
					if (hasStoragePermission()) {
						MainApplication.restoreRoute = 1;
						MainApplication.photoRoute = 2;
						Intent intent = new Intent(Editor_Slash.this, AlbumFolders.class);
						startActivity(intent);
					}
				} catch (Exception x) {
				}
			}
		});

		// Opens Editor_Exercises with no permission check and no route change.
		manExerciseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				Intent intent = new Intent(Editor_Slash.this, Editor_Exercises.class);
				startActivity(intent);
			}
		});

		manGymEditorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				try {
					if (hasStoragePermission()) {
						MainApplication.photoRoute = 2;
						MainApplication.restoreRoute = 2;
						Intent intent = new Intent(Editor_Slash.this, AlbumFolders.class);
						startActivity(intent);
					}
				} catch (Exception x) {
				}
			}
		});

		// Needs storage permission but sets no route before opening Editor_Creation.
		manCreationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View view) {
				try {
					if (hasStoragePermission()) {
						Intent intent = new Intent(Editor_Slash.this, Editor_Creation.class);
						startActivity(intent);
					}
				} catch (Exception x) {
				}
			}
		});
	}

	/**
	 * Builds a loader for the ad unit named by R.string.native_slash_big, with the content
	 * listener, muted video options and a failure toast, then sends one request. Each success
	 * replaces whatever is in fl_adplaceholder.
	 */
	public final void loadNativeAd() {
		AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_slash_big));
		builder.forNativeAd(
				new AdContent.AdContentListener() {
					@Override
					public final void onContentReady(AdContent nativeAd) {
						// A result that arrives while the screen is going away is released at once
						// instead of being attached to a dead view.
						if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
							nativeAd.destroy();
							return;
						}
						// Destroy the old ad before keeping the new one.
						if (Editor_Slash.this.nativeAd != null) {
							Editor_Slash.this.nativeAd.destroy();
						}
						Editor_Slash.this.nativeAd = nativeAd;
						// The ad view is inflated without a parent and attached to the placeholder
						// at the end.
						FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
						NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_big, null);
						// Set the media view.
						adView.setMediaView(adView.findViewById(R.id.ad_media));

						// Set other ad assets.
						adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
						adView.setBodyView(adView.findViewById(R.id.ad_body));
						adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
						adView.setIconView(adView.findViewById(R.id.ad_app_icon));
						adView.setPriceView(adView.findViewById(R.id.ad_price));
						adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
						adView.setStoreView(adView.findViewById(R.id.ad_store));
						adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

						((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

						adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

						// Hide optional assets that are missing.
						if (nativeAd.getBody() == null) {
							adView.getBodyView().setVisibility(View.INVISIBLE);
						} else {
							adView.getBodyView().setVisibility(View.VISIBLE);
							((TextView) adView.getBodyView()).setText(nativeAd.getBody());
						}

						if (nativeAd.getCallToAction() == null) {
							adView.getCallToActionView().setVisibility(View.INVISIBLE);
						} else {
							adView.getCallToActionView().setVisibility(View.VISIBLE);
							((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
						}

						if (nativeAd.getImage() == null) {
							adView.getIconView().setVisibility(View.GONE);
						} else {
							((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getImage().getDrawable());

							adView.getIconView().setVisibility(View.VISIBLE);
						}

						if (nativeAd.getPrice() == null) {
							adView.getPriceView().setVisibility(View.INVISIBLE);
						} else {
							adView.getPriceView().setVisibility(View.VISIBLE);
							((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
						}

						if (nativeAd.getStore() == null) {
							adView.getStoreView().setVisibility(View.INVISIBLE);
						} else {
							adView.getStoreView().setVisibility(View.VISIBLE);
							((TextView) adView.getStoreView()).setText(nativeAd.getStore());
						}

						if (nativeAd.getStarRating() == null) {
							adView.getStarRatingView().setVisibility(View.INVISIBLE);
						} else {
							((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
							adView.getStarRatingView().setVisibility(View.VISIBLE);
						}

						if (nativeAd.getAdvertiser() == null) {
							adView.getAdvertiserView().setVisibility(View.INVISIBLE);
						} else {
							((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
							adView.getAdvertiserView().setVisibility(View.VISIBLE);
						}
						// Registers the ad with the view only after every asset view is bound and
						// filled.
						adView.setNativeAd(nativeAd);
						// Get the video controller for the ad.
						VideoController videoController = nativeAd.getMediaContent().getVideoController();

						// Lifecycle callbacks are attached only when the media holds video; image
						// ads skip this.
						if (videoController.hasVideoContent()) {
							videoController.setVideoLifecycleCallbacks(new SlashVideoCallbacks());
						}
						// Clearing first keeps at most one ad view in the placeholder when a later
						// load succeeds.
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
				});
		VideoOptions.Builder adOptionsBuilder = new VideoOptions.Builder();

		// Video creatives start without sound.
		adOptionsBuilder.startMuted = true;

		VideoOptions videoOptions = adOptionsBuilder.build();

		AdRequestOptions.Builder requestOptionsBuilder = new AdRequestOptions.Builder();
		requestOptionsBuilder.videoOptions = videoOptions;
		AdRequestOptions requestOptions = requestOptionsBuilder.build();
		builder.withNativeAdOptions(requestOptions);

		builder.withAdListener(new AdListener() {
			@Override
			public final void onAdFailedToLoad(LoadAdError loadError) {
				// Produces text such as "domain: d, code: 3, message: m" for a short toast; no
				// retry follows.
				String error =
						String.format(
								"domain: %s, code: %d, message: %s",
								loadError.getDomain(),
								Integer.valueOf(loadError.getCode()),
								loadError.getMessage());
				Toast.makeText(Editor_Slash.this, "Failed to load native ad: " + error, Toast.LENGTH_SHORT).show();
			}
		});
		AdLoader adLoader = builder.build();
		adLoader.loadAd(new AdManagerAdRequest(new AdManagerAdRequest.Builder()));
	}

	/**
	 * API 33 and up needs READ_MEDIA_IMAGES, API 23 to 32 needs WRITE_EXTERNAL_STORAGE, and below
	 * 23 the result is always true because permissions are granted at install. Example: on API 30
	 * with write access denied, this returns false.
	 */
	@SuppressLint("NewApi")
	public final boolean hasStoragePermission() {
		int sdkVersion = Build.VERSION.SDK_INT;
		boolean hasStoragePermission = true;
		if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
			int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
			hasStoragePermission = readStorage == PackageManager.PERMISSION_GRANTED;
		} else if (sdkVersion >= Build.VERSION_CODES.M) {
			int readStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			hasStoragePermission = readStorage == PackageManager.PERMISSION_GRANTED;
		}
		return hasStoragePermission;
	}

	/**
	 * Chains screens by request code: 9072 carries a picked content URI that is resolved to a file
	 * path and sent to Editor_Portion for result 1010; 1010 sends the returned imagePath to
	 * Editor_Main; 9898 sends it to Tune_Shape. The outer test lets 1010, 1018 and 9898 through
	 * without data, while any other code needs non-null data.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null || (requestCode == 1010) || (requestCode == 1018) || (requestCode == 9898)) {
			if (requestCode == 9072) {
				Uri contentURI = data.getData();
				if (contentURI != null) {
					// When the URI cannot be resolved to a path, the chain ends without any
					// message.
					String selectedImagePath = UriPathResolver.getPath(contentURI, Editor_Slash.this);
					if (selectedImagePath != null) {
						Intent intent = new Intent(Editor_Slash.this, Editor_Portion.class);
						intent.putExtra("imagePath", selectedImagePath);
						startActivityForResult(intent, 1010);
					}
				}
			}


			if (requestCode == 1010) {
				try {
					Bundle extras = data.getExtras();
					if (extras != null) {
						String imgPath = extras.getString("imagePath");
						// An empty path stops the chain; any exception in this branch is ignored.
						if (!imgPath.equals("")) {
							Intent editorIntent = new Intent(Editor_Slash.this, Editor_Main.class);
							editorIntent.putExtra("imagePath", imgPath);
							startActivity(editorIntent);

						}
					}
				} catch (Exception x) {
				}
			}


			if (requestCode == 9898) {
				try {
					Bundle extras = data.getExtras();
					if (extras != null) {
						String imgPath = extras.getString("imagePath");
						// Same checks as the 1010 branch, but the target is Tune_Shape.
						if (!imgPath.equals("")) {
							Intent editorIntent = new Intent(Editor_Slash.this, Tune_Shape.class);
							editorIntent.putExtra("imagePath", imgPath);
							startActivity(editorIntent);

						}
					}
				} catch (Exception x) {
				}
			}
		}
	}

	/**
	 * Online, a non-cancellable dialog stays up for 2000 ms; then Editor_Exit opens, this activity
	 * finishes, and the stored interstitial, if any, is shown with MainApplication.adShowing set.
	 * Offline, a confirmation dialog asks first.
	 */
	@Override
	@SuppressLint("InlinedApi")
	public final void onBackPressed() {
		try {

			if (MainApplication.isNetworkAvailable(this.getApplicationContext())) {
				try {

					final ProgressDialog progressDialog = ProgressDialog.show(Editor_Slash.this, "", "Showing ads...", true);
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);

					// Created on the main thread, so the Handler uses the main looper and the
					// runnable runs on the UI thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}

							Intent intent = new Intent(Editor_Slash.this,
									Editor_Exit.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();

							// The ad is shown after finish(), with this activity passed as the
							// host.
							AdManagerInterstitialAd ad = Editor_Slash.interstitialAd;
							if (ad != null) {
								ad.show(Editor_Slash.this);
								MainApplication.adShowing = true;
							}
						}
					}, 2000);

				} catch (Exception ignored) {
					// The outer catch below swallows this, so a setup failure makes the back press
					// do nothing.
					throw new RuntimeException(ignored);
				}
			} else {


				exitDialogBuilder = new AlertDialog.Builder(Editor_Slash.this, R.style.AlertDialogDanger);
				exitDialogBuilder.setMessage("Are you sure want to exit this application?");
				exitDialogBuilder.setCancelable(true);
				exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					@SuppressLint("InlinedApi")
					public void onClick(DialogInterface dialog, int which) {

						// Yes only finishes this activity; No uses a listener with an empty body,
						// so the dialog simply closes.
						finish();

					}
				});
				exitDialogBuilder.setNegativeButton("No", new SlashExitNoListener());
				AlertDialog alert = exitDialogBuilder.create();
				alert.show();

			}
		} catch (Exception x) {
		}
	}

	/**
	 * Releases the last loaded native ad so it does not outlive the screen.
	 */
	@Override
	public final void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	@SuppressLint("NewApi")
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A first result other than PERMISSION_GRANTED opens a full-screen dialog. permission6
		// dismisses it and permission7 is handled by PermissionClickListener.
		if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// The full-screen theme with a transparent background leaves the look to the
			// dialog_permission layout.
			final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_permission);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(false);
			Button dismissButton = ((Button)dialog.findViewById(R.id.permission6));
			Button settingsButton = ((Button) dialog.findViewById(R.id.permission7));
			dismissButton.setOnClickListener(new DismissClickListener(dialog));
			settingsButton.setOnClickListener(new PermissionClickListener(Editor_Slash.this, dialog));
			dialog.show();
		}
	}

}
