/*
 * Plays a tutorial video for the mode held in Tune_Shape.manualMode when that mode's flag in the
 * private BS_CHANGE preferences is still set. The same onCreate wires the screen's buttons to
 * listener objects that receive this activity, sizes the video box and buttons in proportion to
 * the screen, and posts a ManualImageLoader.
 */
package com.ixnoria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.talsanor.man.fit.body.photo.editor.R;

import base.BaseActivity;

import app.tune.ui.ManualBackClickListener;
import app.tune.ui.ManualFirstCompletionListener;
import app.tune.ui.ManualImageLoader;
import app.tune.ui.ManualLegCompletionListener;
import app.tune.ui.ManualPlayClickListener;
import app.tune.ui.ManualSaveClickListener;
import app.tune.ui.ManualTouchListener;

@SuppressLint("ClickableViewAccessibility")
public class Tune_Manual extends BaseActivity {

	public Tune_Manual activity;
	public ImageView showOriginalButton, okButton, originalImage, backButton,
			howButton;
	public RelativeLayout saveLayout, tutorialLayout;
	public Handler uiHandler = new Handler();
	public Bitmap previewBitmap;
	public VideoView tutorialVideo;
	public SharedPreferences prefs;
	/**
	 * Held for the activity's lifetime; edits made through it persist only once apply or commit is
	 * called.
	 */
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Read once in onCreate; both default to true, so a missing key means the tutorial still
	 * plays.
	 */
	public boolean firstManual, firstLeg;
	public String videoPath;

	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tune_manual);
		// getSupportActionBar returns null when there is no action bar; the empty catch lets
		// onCreate carry on.
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {
		}
		activity = Tune_Manual.this;
		saveLayout = (RelativeLayout) findViewById(R.id.savelay);
		tutorialLayout = (RelativeLayout) findViewById(R.id.tutorial_lay);

		originalImage = (ImageView) findViewById(R.id.origanal_image);
		showOriginalButton = (ImageView) findViewById(R.id.showorg);
		howButton = (ImageView) findViewById(R.id.how);
		okButton = (ImageView) findViewById(R.id.ok);
		backButton = (ImageView) findViewById(R.id.back);
		tutorialVideo = (VideoView) findViewById(R.id.videoView);
		
		prefs = getSharedPreferences("BS_CHANGE", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		firstManual = prefs.getBoolean("first_manual", true);
		firstLeg = prefs.getBoolean("first_leg", true);
		// The video box scales against a 720x1280 baseline: 500x668 there, and 750x1002 on a
		// 1080x1920 screen.
		RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
				500 * getResources().getDisplayMetrics().widthPixels / 720,
				668 * getResources().getDisplayMetrics().heightPixels / 1280);
		videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tutorialVideo.setLayoutParams(videoParams);
		
		// Mode 0 plays manual_fit gated by first_manual, and mode 1 plays lag_fit gated by
		// first_leg; any other mode, or a cleared flag, leaves the tutorial layout as it is and
		// plays nothing.
		if (Tune_Shape.manualMode == 0) {
			if (firstManual) {
				tutorialLayout.setVisibility(View.VISIBLE);
				// An android.resource URI names a raw resource by package name and numeric
				// resource ID.
				tutorialVideo.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.manual_fit));
				tutorialVideo.start();
				tutorialVideo
						.setOnCompletionListener(new ManualFirstCompletionListener(this));
			}
		} else if (Tune_Shape.manualMode == 1) {
			if (firstLeg) {
				tutorialLayout.setVisibility(View.VISIBLE);
				tutorialVideo.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.lag_fit));
				tutorialVideo.start();
				tutorialVideo
						.setOnCompletionListener(new ManualLegCompletionListener(this));
			}
		}
		howButton.setOnClickListener(new ManualPlayClickListener(this));

		// Posted to the main-thread Handler, so it runs there no sooner than 100 ms later, after
		// onCreate has returned.
		uiHandler.postDelayed(new ManualImageLoader(this), 100);
		showOriginalButton.setOnTouchListener(new ManualTouchListener(this));
		okButton.setOnClickListener(new ManualSaveClickListener(this));
		backButton.setOnClickListener(new ManualBackClickListener(this));

		// Both dimensions use the screen width, so the buttons are square: 90 pixels on a
		// 1080-wide screen, 60 on a 720-wide one.
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				90 * getResources().getDisplayMetrics().widthPixels / 1080,
				90 * getResources().getDisplayMetrics().widthPixels / 1080);
		buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		backButton.setLayoutParams(buttonParams);
		okButton.setLayoutParams(buttonParams);

		// A second params object: back and ok share the first, while showOriginalButton and
		// howButton share this one.
		buttonParams = new RelativeLayout.LayoutParams(
				90 * getResources().getDisplayMetrics().widthPixels / 1080,
				90 * getResources().getDisplayMetrics().widthPixels / 1080);
		buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		showOriginalButton.setLayoutParams(buttonParams);
		howButton.setLayoutParams(buttonParams);
	}
}
