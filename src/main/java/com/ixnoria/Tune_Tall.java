/*
 * Runs the height-stretch editor screen. It sizes its buttons and bars in proportion to the screen
 * and feeds two CustomTallView instances the photo from ImageHolder once layout gives them a size.
 * Seek bar moves reach the main view as a stretch factor, and separate listener classes that
 * receive this activity handle the button clicks and the show-original touch. While the save
 * button is visible, Back cancels instead of leaving, and onDestroy releases the cache and the
 * held bitmap.
 */
package com.ixnoria;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ixnoria.views.CustomTallView;
import com.talsanor.man.fit.body.photo.editor.R;

import androidx.appcompat.app.AppCompatActivity;

import helpers.BitmapCache;
import util.ImageHolder;

import app.tune.ui.TallApplyClickListener;
import app.tune.ui.TallBackClickListener;
import app.tune.ui.TallStretchClickListener;
import app.tune.ui.TallTouchListener;
import app.tune.ui.TallVerticalClickListener;

public class Tune_Tall extends AppCompatActivity implements
		ViewTreeObserver.OnGlobalLayoutListener, SeekBar.OnSeekBarChangeListener {
	public  Tune_Tall tallActivity;
	public CustomTallView secondaryTallView;
	public ImageView commandButton;
public	static final int DEFAULT_MODE = 0;

	/**
	 * True until the first global layout; that pass uses the ImageHolder bitmap, and later passes
	 * reload "original" from BitmapCache.
	 */
	public boolean firstLayout = true;
	public ImageView saveButton;
	public CustomTallView mainTallView;
public Bitmap originalBitmap;
	public LinearLayout verticalScaleLayout;
	public SeekBar verticalScaleBar;
public	ImageView showOriginalButton;
public	ImageView backButton;
public	ImageView tallIcon;
public	ImageView stretchButton;
public LinearLayout bottomBar;

/**
 * While the save button is visible, Back hides the handles, puts originalBitmap back into the main
 * view and swaps the scale bar for the bottom bar; otherwise the default Back handling runs.
 */
@Override
public final void onBackPressed() {
	if (saveButton.getVisibility() == View.VISIBLE) {
		mainTallView.setHandlesVisible(false);
		mainTallView.setBitmap(originalBitmap);
		verticalScaleLayout.setVisibility(View.GONE);
		bottomBar.setVisibility(View.VISIBLE);
		commandButton.setVisibility(View.GONE);
		showOriginalButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
	} else {
		super.onBackPressed();
	}

}

@Override
public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tune_tall);
		// getSupportActionBar returns null when the theme has no action bar; the empty catch keeps
		// that from aborting onCreate.
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {
		}
		tallActivity = this;
		commandButton = (ImageView) findViewById(R.id.imageView_command);
		verticalScaleLayout = (LinearLayout) findViewById(R.id.layout_vericle_scalerange);
		verticalScaleBar = (SeekBar) findViewById(R.id.scale_verticle_range_bar);
		bottomBar = (LinearLayout) findViewById(R.id.bottombar);

		mainTallView = (CustomTallView) findViewById(R.id.custom_view);
		secondaryTallView = (CustomTallView) findViewById(R.id.custom_view2);
		tallIcon=(ImageView) findViewById(R.id.ic_tall);
		
		saveButton = (ImageView) findViewById(R.id.imageView_Save);
		backButton = (ImageView) findViewById(R.id.imageView_back);
		showOriginalButton = (ImageView) findViewById(R.id.showorg);
		stretchButton = (ImageView) findViewById(R.id.imageView_Stretch);
		// Both views report to onGlobalLayout, so a layout pass of either one resets the bitmap of
		// both.
		mainTallView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		secondaryTallView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		originalBitmap = ImageHolder.bitmap;
		// The range is 0..50 and starts at 25; onProgressChanged adds 75 and divides by 100, so
		// the starting factor is 1.0.
		verticalScaleBar.setMax(50);
		verticalScaleBar.setProgress(25);

		verticalScaleBar.setOnSeekBarChangeListener(this);
		
		secondaryTallView.setHandlesVisible(false);
		this.stretchButton.setOnClickListener(new TallStretchClickListener(this));
		this.commandButton.setOnClickListener(new TallVerticalClickListener(this));
		this.saveButton.setOnClickListener(new TallApplyClickListener(this));
		this.showOriginalButton.setOnTouchListener(new TallTouchListener(this));
		this.backButton.setOnClickListener(new TallBackClickListener(this));

	    // Sizes below scale from a 1080 x 1920 reference, multiplying before the integer division;
	    // on a 720 px wide screen the buttons are (90*720)/1080 = 60 px square.
	    int screenW = getResources().getDisplayMetrics().widthPixels;
	     int screenH = getResources().getDisplayMetrics().heightPixels;
	     int size = (90*screenW)/1080;
			// One params instance is shared by the back, save and show-original buttons, each
			// centered in its own parent.
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
			buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			backButton.setLayoutParams(buttonParams);
			saveButton.setLayoutParams(buttonParams);
			showOriginalButton.setLayoutParams(buttonParams);
			
			
			
			// Both bars get full width and a height of 140/1920 of the screen, e.g. 93 px on a
			// 1280 px tall screen.
			RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					(140*screenH)/1920);
			barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			verticalScaleLayout.setLayoutParams(barParams);
			bottomBar.setLayoutParams(barParams);
			
			// The icon is a square 120/1080 of the width with a 20/1080 left margin, e.g. 80 px
			// and 13 px at 720 px wide.
			int iconSide=(120*screenW)/1080;
			LayoutParams iconParams = new LayoutParams(iconSide, iconSide);
			iconParams.leftMargin=(20*screenW)/1080;
			tallIcon.setLayoutParams(iconParams);
			
			LayoutParams stretchButtonParams = new LayoutParams((450*screenW)/1080, (90*screenH)/1920);
			stretchButton.setLayoutParams(stretchButtonParams);
			
			
			

	}

	/**
	 * originalBitmap is recycled only while it is still live; any other holder of the same
	 * instance, such as ImageHolder.bitmap before a second layout pass, can no longer draw it.
	 */
	@Override
	public final void onDestroy() {
		BitmapCache.getInstance().cache.trimToSize(-1);
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
			originalBitmap = null;
			System.gc();
		}
		super.onDestroy();
	}

	/**
	 * The first pass draws the ImageHolder bitmap. Each later pass takes "original", the scaled
	 * copy the views last stored in the shared cache, and hands it back to both views, which fit
	 * it to 75% of their size again.
	 */
	@Override
	public final void onGlobalLayout() {
		if (firstLayout) {
			firstLayout = false;
		} else {
			originalBitmap = BitmapCache.getInstance().get("original");
		}
		mainTallView.setBitmap(originalBitmap);
		secondaryTallView.setBitmap(originalBitmap);
	}

	/**
	 * For example, progress 40 gives 115 and a factor of 1.15, which the main view applies at
	 * once.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// progress 0..50 maps to a stretch factor of 0.75..1.25
		progress = 75 + progress;
		if (seekBar.getId() == R.id.scale_verticle_range_bar) {
			float scaleFactor = progress / 100.0f;
			// With a maximum of 50, scaleFactor stays within 0.75..1.25, which is inside both this check
			// and the range setStretchFactor accepts.
			if (scaleFactor > 0 && scaleFactor < 2) {
           mainTallView.setStretchFactor(scaleFactor);
			}
			Log.e("P", scaleFactor + "");
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
