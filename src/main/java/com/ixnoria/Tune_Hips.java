/*
 * Bulge-warps a static source bitmap in a GPUImageView around a point given in view coordinates,
 * with a scale bar that starts mid-range. onCreate binds the views, attaches listener objects that
 * receive this activity, gives each arrow image its own ViewTouchListener, sizes the buttons,
 * icon, arrows and bottom bar from the screen size, and posts a HipsImageLoader. HipsLoadTask
 * keeps the plain preview up behind a progress dialog while the GPU view takes the image, then
 * swaps them.
 */
package com.ixnoria;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.talsanor.man.fit.body.photo.editor.R;

import base.BaseActivity;

import app.tune.ui.BulgeDistortionFilter;
import app.tune.ui.HipsApplyClickListener;
import app.tune.ui.HipsBackClickListener;
import app.tune.ui.HipsImageLoader;
import app.tune.ui.HipsScaleSeekListener;
import app.tune.ui.HipsRadiusSeekListener;
import app.tune.ui.HipsShowClickListener;
import app.tune.ui.HipsTouchListener;

import touch.ViewTouchListener;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Tune_Hips extends BaseActivity {
	public int fitWidth;
	public float imageCenterX, imageCenterY;

	public GPUImageView gpuImageView;
	public ImageView leftArrowView, rightArrowView;
	public SeekBar scaleSeek, radiusSeek;
	public ImageView compareButton, originalPreview, applyButton, back, hipsIcon;
	public RelativeLayout fitLayout, imageLayer, pickPosLayout;
	public Handler handler = new Handler();
	public ProgressDialog loadingDialog;
	public LinearLayout bottomBarLayout;

	public int fitHeight;

	/**
	 * Static and shared across instances; it must be assigned before HipsLoadTask or applyFilterAt
	 * use it.
	 */
	public static Bitmap sourceBitmap;

	/**
	 * Applies the bulge filter centred on the given point of the preview.
	 * 
	 * @param pointX
	 *            the x-coordinate within the preview
	 * @param pointY
	 *            the y-coordinate within the preview
	 */

	public final void applyFilterAt(float pointX, float pointY) {
		// Each call builds a new filter from the current bulgeRadius and bulgeScale, with the
		// point scaled to a fraction of the view: (300, 600) on a 600x1200 view becomes (0.5,
		// 0.5). A zero-sized view gives infinity or NaN, since this is float division.
		filter = new BulgeDistortionFilter(bulgeRadius, bulgeScale, new PointF(
				pointX / gpuImageView.getWidth(), pointY / gpuImageView.getHeight()));
		// Casting first keeps the ratio fractional, so 900x1200 gives 0.75 rather than integer 0;
		// sourceBitmap must be non-null here.
		filter.setAspectRatio((float) sourceBitmap.getWidth()
				/ sourceBitmap.getHeight());
		// setFilter replaces the view's current filter, so only this filter's centre, radius and
		// scale are rendered after requestRender.
		gpuImageView.setFilter(filter);
		gpuImageView.requestRender();

	}

	/**
	 * Initial radius 0.10 (lower than the breast screen's 0.15) and scale 0.
	 */
	public float bulgeRadius = 0.10f, bulgeScale = 0.0f;
	public BulgeDistortionFilter filter;

	@SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tune_hips);
		try {
			// With no action bar, getSupportActionBar returns null; the empty catch swallows the
			// failure so onCreate goes on.
			getSupportActionBar().hide();
		} catch (Exception e) {
		}
		gpuImageView = (GPUImageView) findViewById(R.id.gpu);
		bottomBarLayout = (LinearLayout) findViewById(R.id.btm_bg);
		hipsIcon = (ImageView) findViewById(R.id.ic_hips);
		scaleSeek = (SeekBar) findViewById(R.id.scale123);
		radiusSeek = (SeekBar) findViewById(R.id.radius);
		fitLayout = (RelativeLayout) findViewById(R.id.toplay);
		imageLayer = (RelativeLayout) findViewById(R.id.relay);

		pickPosLayout = (RelativeLayout) findViewById(R.id.pickpos);

		applyButton = (ImageView) findViewById(R.id.ok);
		back = (ImageView) findViewById(R.id.back);
		originalPreview = (ImageView) findViewById(R.id.orgimg);
		compareButton = (ImageView) findViewById(R.id.showorg);
		leftArrowView = (ImageView) findViewById(R.id.leftpos);
		rightArrowView = (ImageView) findViewById(R.id.rightpos);

		// radiusSeek spans 0..30 starting at 10; scaleSeek spans 0..60 starting at its midpoint,
		// 30.
		radiusSeek.setMax(30);
		radiusSeek.setProgress(10);
		scaleSeek.setMax(60);
		scaleSeek.setProgress(30);

		loadingDialog = new ProgressDialog(Tune_Hips.this);

		loadingDialog.setMessage("Loading");

		applyButton.setOnClickListener(new HipsApplyClickListener(this));

		compareButton.setOnTouchListener(new HipsTouchListener(this));

		leftArrowView.setOnTouchListener(new ViewTouchListener(leftArrowView));
		rightArrowView.setOnTouchListener(new ViewTouchListener(rightArrowView));

		pickPosLayout.setOnClickListener(new HipsClickListener(this));
		gpuImageView.setOnClickListener(new HipsShowClickListener(this));

		radiusSeek.setOnSeekBarChangeListener(new HipsRadiusSeekListener(this));

		scaleSeek.setOnSeekBarChangeListener(new HipsScaleSeekListener(this));
		back.setOnClickListener(new HipsBackClickListener(this));

		// Runs on the main thread through the Handler created there, at least 100 ms after this
		// post.
		handler.postDelayed(new HipsImageLoader(this), 100);

		int screenW = getResources().getDisplayMetrics().widthPixels;
		int screenH = getResources().getDisplayMetrics().heightPixels;

		// Proportional to a 1080-pixel-wide baseline with truncating integer division: a
		// 720-pixel-wide screen gives 60-pixel buttons.
		int buttonSize = screenW * 90 / 1080;

		// One LayoutParams object is shared by back, applyButton and compareButton.
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				buttonSize, buttonSize);
		buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		back.setLayoutParams(buttonParams);

		applyButton.setLayoutParams(buttonParams);
		compareButton.setLayoutParams(buttonParams);

		int iconSide = screenW * 120 / 1080;

		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSide,
				iconSide);
		// The icon side and margin follow the same baseline: 80 and 13 pixels on a 720-pixel-wide
		// screen.
		iconParams.leftMargin = screenW * 20 / 1080;

		hipsIcon.setLayoutParams(iconParams);

		// Width scales against 1080 and height against 1920, so a 720x1280 screen gives 64x193
		// arrows; both arrows share this one params object.
		RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
				screenW * 96 / 1080, screenH * 290 / 1920);
		leftArrowView.setLayoutParams(arrowParams);

		rightArrowView.setLayoutParams(arrowParams);
		// The rotation turns the right arrow to face the opposite way from the left, while its
		// size still comes from the shared params.
		rightArrowView.setRotation(180);
		// Bottom bar height scales against 1920: 93 pixels on a 1280-pixel-high screen.
		RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, screenH * 140 / 1920);
		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBarLayout.setLayoutParams(bottomBarParams);
	}

	public final class HipsLoadTask extends AsyncTask<String, Integer, String> {
		public final Tune_Hips outer = Tune_Hips.this;

		@Override
		public final void onPostExecute(String result) {
			// Runs on the UI thread once doInBackground returns, closing the dialog shown in
			// onPreExecute and showing the GPU view instead of the preview.
			loadingDialog.dismiss();

			originalPreview.setVisibility(View.GONE);
			gpuImageView.setVisibility(View.VISIBLE);

			super.onPostExecute(result);
		}

		@Override
		public final void onPreExecute() {

			// The image is handed to the hidden GPU view while originalPreview shows until
			// onPostExecute.
			loadingDialog.show();

			gpuImageView.setImage(sourceBitmap);
			originalPreview.setVisibility(View.VISIBLE);
			gpuImageView.setVisibility(View.GONE);

			super.onPreExecute();
		}

		@Override
		public final String doInBackground(String... params) {

			// Posts HipsImageUpdater to the UI thread, so its work is not done on this worker
			// thread; the task result is always null.
			runOnUiThread(new HipsImageUpdater(this));

			return null;
		}

	}
}
