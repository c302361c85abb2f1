/*
 * Bulge-warps a static source bitmap in a GPUImageView around a point given in view coordinates,
 * using the radius and scale held in bulgeRadius and bulgeScale. onCreate binds the views, sets
 * the seek bar ranges, hands this activity to each listener object, sizes controls in proportion
 * to the screen and posts a BreastImageLoader. BreastLoadTask shows a progress dialog and the
 * plain preview while the GPU view takes the image, then swaps the two.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.talsanor.man.fit.body.photo.editor.R;

import base.BaseActivity;

import app.tune.ui.BreastApplyClickListener;
import app.tune.ui.BreastBackClickListener;
import app.tune.ui.BreastImageLoader;
import app.tune.ui.BreastScaleSeekListener;
import app.tune.ui.BreastRadiusSeekListener;
import app.tune.ui.BreastShowClickListener;
import app.tune.ui.BreastTouchListener;
import app.tune.ui.BulgeDistortionFilter;

import handle.CircleHandleView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Tune_Breast extends BaseActivity {
	public int fitWidth;
	public float imageCenterY;
	public GPUImageView gpuImageView;
	public FrameLayout frameLayout;
	public SeekBar scaleSeek, radiusSeek;
	public ImageView compareButton, originalPreview, applyButton, back, breastIcon;
	public RelativeLayout fitLayout, imageLayer;
	public Handler handler = new Handler();
	public ProgressDialog loadingDialog;
	public CircleHandleView rightMarker;
	public LinearLayout bottomBarLayout;
	public RelativeLayout pickPosLayout;

	public float imageCenterX;
	public int fitHeight;
	public Tune_Breast activity;
	public CircleHandleView leftMarker;

	// Applies the bulge filter centred on the given point of the preview.
	public final void applyFilterAt(float pointX, float pointY) {

		// Dividing by the view size turns the point into a fraction of the preview: (540, 480) on
		// a 1080x960 view gives (0.5, 0.5). Because this is float division, a view of size 0 gives
		// infinity or NaN instead of throwing.
		filter = new BulgeDistortionFilter(bulgeRadius, bulgeScale,
				new PointF(pointX / gpuImageView.getWidth(),
						pointY / gpuImageView.getHeight()));
		// The float cast keeps the ratio fractional: a 1200x1600 bitmap gives 0.75, where integer
		// division would give 0. sourceBitmap must already be set when this runs.
		filter.setAspectRatio((float) sourceBitmap.getWidth()
				/ sourceBitmap.getHeight());
		// The new filter replaces the view's previous one, so only the latest centre, radius and
		// scale are shown; requestRender then redraws with it.
		gpuImageView.setFilter(filter);
		gpuImageView.requestRender();

	}
	/**
	 * Initial bulge radius 0.15 and scale 0, used until changed.
	 */
	public float bulgeRadius = 0.15f, bulgeScale = 0.0f;
	public BulgeDistortionFilter filter;
	/**
	 * Static, so one bitmap is shared by every instance and must be assigned before the load task
	 * or applyFilterAt use it.
	 */
	public static Bitmap sourceBitmap;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tune_breast);
		try {
			// getSupportActionBar returns null when there is no action bar; the empty catch
			// absorbs the resulting exception so setup continues.
			getSupportActionBar().hide();
		} catch (Exception e) {
		}
		activity = Tune_Breast.this;
		gpuImageView = (GPUImageView) findViewById(R.id.gpu);
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		scaleSeek = (SeekBar) findViewById(R.id.scale123);
		radiusSeek = (SeekBar) findViewById(R.id.radius);
		fitLayout = (RelativeLayout) findViewById(R.id.toplay);
		imageLayer = (RelativeLayout) findViewById(R.id.relay);

		pickPosLayout = (RelativeLayout) findViewById(R.id.pickpos);
		breastIcon = (ImageView)findViewById(R.id.ic_breast);
		applyButton = (ImageView) findViewById(R.id.ok);
		originalPreview = (ImageView) findViewById(R.id.orgimg);
		compareButton = (ImageView) findViewById(R.id.showorg);
		back = (ImageView) findViewById(R.id.back);
		bottomBarLayout = (LinearLayout) findViewById(R.id.btm_bg);

		// radiusSeek spans 0..150 and scaleSeek 0..30, both starting at 0.
		radiusSeek.setMax(150);
		radiusSeek.setProgress(0);
		scaleSeek.setMax(30);
		scaleSeek.setProgress(0);

		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setMessage("Loading...");
		applyButton.setOnClickListener(new BreastApplyClickListener(this));

		compareButton.setOnTouchListener(new BreastTouchListener(this));
		pickPosLayout.setOnClickListener(new BreastClickListener(this));
		gpuImageView.setOnClickListener(new BreastShowClickListener(this));
		radiusSeek.setOnSeekBarChangeListener(new BreastRadiusSeekListener(this));

		scaleSeek.setOnSeekBarChangeListener(new BreastScaleSeekListener(this));
		back.setOnClickListener(new BreastBackClickListener(this));
		// The Handler belongs to the main thread it was created on, so the loader runs there at
		// least 100 ms after this post.
		handler.postDelayed(new BreastImageLoader(this), 100);

		int screenW = getResources().getDisplayMetrics().widthPixels;
		int screenH = getResources().getDisplayMetrics().heightPixels;

		// Sizes scale against a 1080-pixel-wide baseline with truncating integer division: a
		// 720-pixel-wide screen gives 720*90/1080 = 60.
		int buttonSize = screenW * 90 / 1080;

		// back, applyButton and compareButton share this one LayoutParams object, so changing it
		// affects all three.
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				buttonSize, buttonSize);
		buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		back.setLayoutParams(buttonParams);

		applyButton.setLayoutParams(buttonParams);
		compareButton.setLayoutParams(buttonParams);

		int iconSide = screenW * 120 / 1080;

		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSide,
				iconSide);
		// On a 720-pixel-wide screen the icon is 80 pixels square with a 13-pixel margin (13.33
		// truncated).
		iconParams.leftMargin = screenW * 20 / 1080;

		breastIcon.setLayoutParams(iconParams);

		// Height scales against 1920: a 1280-pixel-high screen gives 93 pixels.
		RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, screenH * 140 / 1920);
		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBarLayout.setLayoutParams(bottomBarParams);
	}

	public final class BreastLoadTask extends AsyncTask<String, Integer, String> {
		public final Tune_Breast outer = Tune_Breast.this;

		@Override
		public final void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground returns; it closes the dialog opened in
			// onPreExecute and puts the GPU view where the plain preview was.
			loadingDialog.dismiss();

			originalPreview.setVisibility(View.GONE);
			gpuImageView.setVisibility(View.VISIBLE);
			super.onPostExecute(result);
		}

		@Override
		public final void onPreExecute() {

			loadingDialog.show();

			// The GPU view gets the image while hidden; originalPreview stays on screen until
			// onPostExecute.
			gpuImageView.setImage(sourceBitmap);
			originalPreview.setVisibility(View.VISIBLE);
			gpuImageView.setVisibility(View.GONE);

			super.onPreExecute();
		}

		@Override
		public final String doInBackground(String... params) {
			// Only posts BreastImageUpdater back to the UI thread, so that work runs on the main
			// thread; the result handed to onPostExecute is always null.
			runOnUiThread(new BreastImageUpdater(this));
			return null;
		}

	}
}
