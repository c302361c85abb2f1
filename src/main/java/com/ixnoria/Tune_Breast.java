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
import app.tune.ui.BreastOffsetSeekListener;
import app.tune.ui.BreastRangeSeekListener;
import app.tune.ui.BreastShowClickListener;
import app.tune.ui.BreastTouchListener;
import app.tune.ui.BulgeDistortionFilter;

import handle.CircleHandleView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * sourceBitmap is static and read by applyBulge and the load task, so it has to hold a bitmap
 * before either runs.
 */
public class Tune_Breast extends BaseActivity {
	public int touchMode;
	public float touchY;
	public GPUImageView gpuImageView;
	public FrameLayout frameLayout;
	public SeekBar scaleSeek, angleSeek;
	public ImageView img_save, img_diplay, img_diplay_org, back, breastIcon;
	public RelativeLayout layout_AllAdjust, layout_Relay;
	public Handler handler = new Handler();
	public ProgressDialog pd;
	public CircleHandleView rightFitter;
	public LinearLayout BTN_visible;
	public RelativeLayout pickPosLayout;

	public float touchX;
	public int pendingValue;
	public Tune_Breast activity;
	public CircleHandleView leftFitter;

	// Applies the bulge filter centred on the given point of the preview.
	public final void applyFilterAt(float width, float height) {

		// The touch point is divided by the view size to give a centre in 0..1, e.g. (540, 960) on
		// a 1080x1920 view gives (0.5, 0.5). Before layout the size is 0, and float division
		// yields infinity or NaN without throwing.
		filter = new BulgeDistortionFilter(strength, offset,
				new PointF(width / gpuImageView.getWidth(),
						height / gpuImageView.getHeight()));
		// Casting to float first keeps the fraction; integer 1080 / 1920 would be 0.
		filter.setAspectRatio((float) sourceBitmap.getWidth()
				/ sourceBitmap.getHeight());
		gpuImageView.setFilter(filter);
		gpuImageView.requestRender();

	}
	/**
	 * Initial bulge strength 0.15 and offset 0, used until changed.
	 */
	public float strength = 0.15f, offset = 0.0f;
	public BulgeDistortionFilter filter;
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
			getSupportBar().hide();
		} catch (Exception e) {
		}
		activity = Tune_Breast.this;
		gpuImageView = (GPUImageView) findViewById(R.id.gpu);
		frameLayout = (FrameLayout) findViewById(R.id.frame);
		scaleSeek = (SeekBar) findViewById(R.id.scale123);
		angleSeek = (SeekBar) findViewById(R.id.radius);
		layout_AllAdjust = (RelativeLayout) findViewById(R.id.toplay);
		layout_Relay = (RelativeLayout) findViewById(R.id.relay);

		pickPosLayout = (RelativeLayout) findViewById(R.id.pickpos);
		breastIcon = (ImageView)findViewById(R.id.ic_breast);
		img_diplay_org = (ImageView) findViewById(R.id.ok);
		img_diplay = (ImageView) findViewById(R.id.orgimg);
		img_save = (ImageView) findViewById(R.id.showorg);
		back = (ImageView) findViewById(R.id.back);
		BTN_visible = (LinearLayout) findViewById(R.id.btm_bg);

		// angleSeek spans 0..150 and scaleSeek 0..30, both starting at 0.
		angleSeek.setMax(150);
		angleSeek.setProgress(0);
		scaleSeek.setMax(30);
		scaleSeek.setProgress(0);

		pd = new ProgressDialog(activity);
		pd.setMessage("Loading...");
		img_diplay_org.setOnClickListener(new BreastApplyClickListener(this));

		img_save.setOnTouchListener(new BreastTouchListener(this));
		pickPosLayout.setOnClickListener(new BreastClickListener(this));
		gpuImageView.setOnClickListener(new BreastShowClickListener(this));
		angleSeek.setOnSeekBarChangeListener(new BreastRangeSeekListener(this));

		scaleSeek.setOnSeekBarChangeListener(new BreastOffsetSeekListener(this));
		back.setOnClickListener(new BreastBackClickListener(this));
		// Posted 100 ms later, so image loading runs after onCreate returns rather than inside it.
		handler.postDelayed(new BreastImageLoader(this), 100);

		int W = getResources().getDisplayMetrics().widthPixels;
		int H = getResources().getDisplayMetrics().heightPixels;

		// Sizes scale from a 1080-pixel-wide design, multiplying before dividing to keep integer
		// precision: a 720 px screen gives 720 * 90 / 1080 = 60 px.
		int BUTTON_SIZE = W * 90 / 1080;

		// back, img_diplay_org and img_save share this one LayoutParams object, so changing it
		// affects all three.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				BUTTON_SIZE, BUTTON_SIZE);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		back.setLayoutParams(lp);

		img_diplay_org.setLayoutParams(lp);
		img_save.setLayoutParams(lp);

		int s_size = W * 120 / 1080;

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(s_size,
				s_size);
		lp2.leftMargin = W * 20 / 1080;

		breastIcon.setLayoutParams(lp2);

		// Bottom bar is 140 px on a 1920-tall design; a 1280 px screen gives 93.
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, H * 140 / 1920);
		lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		BTN_visible.setLayoutParams(lp4);
	}

	/**
	 * onPreExecute shows the dialog and the static preview, and onPostExecute swaps back to the
	 * GPU view.
	 */
	public final class BreastLoadTask extends AsyncTask<String, Integer, String> {
		public final Tune_Breast outer = Tune_Breast.this;

		@Override
		public final void onPostExecute(String result) {
			pd.dismiss();

			img_diplay.setVisibility(View.GONE);
			gpuImageView.setVisibility(View.VISIBLE);
			super.onPostExecute(result);
		}

		@Override
		public final void onPreExecute() {

			pd.show();

			// The GPU view gets the image while hidden; img_diplay stays on screen until
			// onPostExecute.
			gpuImageView.setImage(sourceBitmap);
			img_diplay.setVisibility(View.VISIBLE);
			gpuImageView.setVisibility(View.GONE);

			super.onPreExecute();
		}

		@Override
		public final String doInBackground(String... params) {
			// No work happens off the main thread: the update is posted to the UI thread and null
			// is returned at once.
			runOnUiThread(new BreastImageUpdater(this));
			return null;
		}

	}
}
