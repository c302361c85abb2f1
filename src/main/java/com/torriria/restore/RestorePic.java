/*
 * Screen for touching up a cut-out photo: a one-finger drag on the zoomable image either erases
 * pixels of workingBitmap to transparent or paints them back from patternBitmap, and the drawing
 * point sits a set distance above the finger. initMaskCanvas must run before any stroke, because
 * it builds workingBitmap, maskCanvas and patternPixels, which the touch handler and the pixel
 * passes read. Each counted stroke pushes a copy of workingBitmap onto undoStack and empties
 * redoStack, and updateUndoRedoButtons mirrors both stack sizes on screen. In restore mode,
 * transparent pixels show the pattern at markerAlpha, and buildMaskBitmap strips those again
 * before SaveTask crops the result into MainApplication.exportBitmap and chains ProcessTask to
 * write a PNG and open the next screen.
 */
package com.torriria.restore;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.view.EditGymAct;
import com.torriria.view.SuitAct;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.MainApplication;

import restore.EraseModeListener;
import restore.RestoreModeListener;
import restore.EmptyAdCallback;
import restore.PressTouchListener;
import restore.PreviewModeListener;
import restore.RedoClickListener;
import restore.BackgroundModeListener;
import restore.RestoreRunnable;
import restore.OffsetSeekBarListener;
import restore.SizeSeekBarListener;
import restore.UndoClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

@SuppressWarnings({ "unused", "deprecation" })
public class RestorePic extends AppCompatActivity {
	public ImageView zoomIcon;
	public ImageView restoreIcon;
	public ImageView bgIcon;
    public TextView zoomLabel;
    public TextView restoreLabel;
    public TextView bgLabel;
	public TextView sizeLabel;
	public ImageView eraseIcon;
	public TextView eraseLabel;
	public View transButton;
	public View backButton;
	public TouchImageView touchImageView;
	public String imagePath;
	// Slider value for brush size outside pan mode; onCreate scales it by density, and resetUi
	// feeds it back into setBrushSize and the size slider.
	public int brushSizeValue = 10;
	// Mode codes compared against mode and activeMode are defaultMode 5, previewMode 6,
	// restoreMode 3, panMode 4 and eraseMode 1; a mode of 0 makes the touch handler ignore all
	// input.
	public int defaultMode = 5;
	// Tool chosen for the screen; onCreate sets it to defaultMode and resetUi sets it to
	// restoreMode.
	public int mode;
	// Stroke width in image pixels, fixed at ACTION_DOWN as brushSizePx divided by the zoom at
	// that moment.
	public int strokeWidthPx;
	public ProgressDialog processDialog, progressDialog;
    
	// initMaskCanvas draws this source into workingBitmap, and strokes and pixel passes edit only
	// workingBitmap.
	public Bitmap originalBitmap;
	public Bitmap workingBitmap;
    
    public int maxBrushValue = 100;
    public int minBrushValue = 30;

	public BrushImageView brushView;

	public ProgressDialog saveDialog;
	public Paint strokePaint;
	// Each entry is a full copy of workingBitmap taken after a stroke; onDestroy recycles every
	// entry.
	public Stack<Bitmap> undoStack = new Stack<>();
	public Stack<Bitmap> redoStack = new Stack<>();
	public View colorPanel;
	// Image that restore strokes paint back from; patternPixels holds its ARGB data in row order,
	// indexed as y * width + x.
	public Bitmap patternBitmap;
	public int[] patternPixels;
	// Mode of the gesture in progress: copied from mode at ACTION_DOWN, and set to 0 during
	// multi-finger input and after ACTION_UP.
	public int activeMode = 1;
	public Point displaySize;
	public int imageWidth;
	public int imageHeight;
	public int cachedWidth;
	public int cachedHeight;
	public Canvas maskCanvas;
	public View saveButton;

	public AlertDialog.Builder alertBuilder;
	public View compareView;
	public TextView undoCountLabel;
	public TextView redoCountLabel;
	public View undoButton;
	public View redoButton;
	public SeekBar sizeSeekBar;
	public RelativeLayout mainLayout;
	public int previewMode = 6;
	public int restoreMode = 3;
	// The decode size RestoreRunnable asks for.
	public int sampleWidth;
	public int sampleHeight;
	public MLImageSegmentationAnalyzer segmentationAnalyzer;

	public SeekBar offsetSeekBar;
	// The offset slider sets touchOffsetY to about its progress times offsetStep.
	public float offsetLevel;
	public float offsetStep = 1;
	public float brushMaxPx = 180;
	public float zoomMaxPx = 140;
	public float brushMinPx = 50;
	public float zoomMinPx = 60;
	// Alpha that tags preview pixels written by applyMaskToBitmap; later passes recognise them
	// only by this exact alpha.
	public short markerAlpha = 150;

	// On-screen brush diameter in pixels, recomputed by setBrushSize.
	public float brushSizePx = brushMinPx;
	public Vector<Integer> brushSizeHistory = new Vector<>();
	public float density = 1;
	public float touchX;
	public float touchY;
	public Path brushPath;
	// Vertical distance in pixels between the finger and the drawing point; strokes land this far
	// above the touch.
	public int touchOffsetY = 80;

	// Set once the current stroke reaches inside the image; only then does ACTION_UP record an
	// undo step.
	public boolean hasStroke;
	public Vector<Integer> strokeIndexes = new Vector<>();
	public ArrayList<Path> strokePaths = new ArrayList<Path>();
	public int eraseMode = 1;

	public FrameLayout adContainer;
	public AdManagerAdView adView;

	// Cap on undoStack; at this size the oldest entry is dropped before a push.
	public int maxUndoSteps = 30;
	public int panMode = 4;


	// Copies originalBitmap into a fresh mutable ARGB_8888 bitmap so strokes never touch the
	// source. patternBitmap must have the same width and height as originalBitmap, because
	// applyMaskToBitmap reads patternPixels at working-bitmap offsets.
	public final void initMaskCanvas() {
		int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        maskCanvas = null;
		// The canvas built on this bitmap is the one every stroke draws into.
		this.workingBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.maskCanvas = new Canvas(this.workingBitmap);
		this.maskCanvas.drawBitmap(originalBitmap, 0f, 0f, null);
		touchImageView.setImageBitmap(workingBitmap);
		touchImageView.setZoom(0.9f, 0.5f, 0.5f);
		width = patternBitmap.getWidth();
        height = patternBitmap.getHeight();
        // The array is sized from the pattern, not from the working bitmap.
        patternPixels = new int[width * height];
		patternBitmap.getPixels(patternPixels, 0, patternBitmap.getWidth(), 0, 0, patternBitmap.getWidth(), patternBitmap.getHeight());
		// Stroke records from an earlier image are cleared so they do not carry over.
		brushSizeHistory.clear();
		strokePaths.clear();
		strokeIndexes.clear();
		touchImageView.setPan(false);
		brushView.invalidate();
		// Closes the wait dialog that onCreate opened.
		progressDialog.dismiss();
	}

	// Maps a slider value to brush diameter. Outside pan mode it is 50 + value * (130 / 180) *
	// density, so value 30 at density 2 gives 50 + 43.3 = 93.3 px, and only this branch stores the
	// value in brushSizeValue. In pan mode it is 60 + value * (80 / 140), so 70 gives 100 px, with
	// no density factor.
	public final void setBrushSize(int sliderValue){
		if (mode == panMode) {
			brushSizePx = (zoomMinPx +(sliderValue * ((zoomMaxPx - zoomMinPx) / zoomMaxPx)));
		} else {
			brushSizePx = (brushMinPx
					+ (sliderValue * ((brushMaxPx - brushMinPx) / brushMaxPx)) * density);
			brushSizeValue = sliderValue;
		}
		// brushView.circleRadius receives half of brushSizePx.
		brushView.circleRadius = (brushSizePx / 2);
		brushView.invalidate();
	}

	// Moves the brush indicator to the finger, hands it touchOffsetY, and keeps its radius in step
	// with brushSizePx.
	public final void updateBrushPosition(float x, float y) {
		brushView.offsetY = touchOffsetY;
		brushView.fingerX = x;
        brushView.fingerY = y;
        brushView.circleRadius = brushSizePx / 2;
		brushView.invalidate();

	}

	// Asks for confirmation first; Yes closes the screen with RESULT_CANCELED, and No only closes
	// the dialog.
	@Override
	public final void onBackPressed() {
		alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
		alertBuilder.setMessage("Are you sure want to back ?");
		alertBuilder.setCancelable(true);

		alertBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public final void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        
        alertBuilder.setNegativeButton("No", new NoClickListener());

		alertBuilder.create().show();
	}

	// Binds the views and listeners, starts the RestoreRunnable thread, sets up the banner ad and
	// the dialogs. The wait dialog shown here stays up until initMaskCanvas dismisses it.
	@Override
	public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
		setContentView(R.layout.image_restore);
		mainLayout = findViewById(R.id.restoreMain);
		imagePath = getIntent().getStringExtra("path");
		redoButton = findViewById(R.id.imgRedo);
		undoButton = findViewById(R.id.imgUndo);
		redoCountLabel = findViewById(R.id.txtRedo);
        undoCountLabel = findViewById(R.id.txtUndo);
        saveButton = findViewById(R.id.restoreSave);
		compareView = findViewById(R.id.imgCompare);
        adContainer = findViewById(R.id.frameAds);
		density = getResources().getDisplayMetrics().density;
		// brushSizeValue becomes 10 * density, for example 20 at density 2, and serves as both the
		// first slider position and the first brush size.
		brushSizeValue = (int) (brushSizeValue * density);
		colorPanel = findViewById(R.id.relRestores);
		transButton = findViewById(R.id.imgTrans);
		transButton.setOnClickListener(new TransClickListener());
		backButton = (View) findViewById(R.id.restoreBack);
		backButton.setOnClickListener(new BackClickListener());
		this.brushPath = new Path();
		this.getWindowManager().getDefaultDisplay().getSize((this.displaySize = new Point()));
		this.progressDialog = new ProgressDialog(this, R.style.pddialog);
		this.progressDialog.setMessage("Please Wait...Erasing Image");
		this.progressDialog.setCancelable(false);
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.show();
		this.touchImageView = (TouchImageView) findViewById(R.id.restoreTouchViews);
		this.brushView = (BrushImageView) findViewById(R.id.imgBrushView);
		this.touchImageView.setOnTouchListener(new TouchListener());
		this.sizeLabel = (TextView) findViewById(R.id.brushsize_or_threshold);
		this.undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
		this.saveButton.setOnClickListener(new SaveClickListener(this));
		this.touchImageView.setOnTouchListener(new TouchListener());
        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
		sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
		offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
		offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(this));
		this.compareView.setOnTouchListener(new PressTouchListener(this));
		// Starts the offset slider at 80, the same as the initial touchOffsetY.
		offsetSeekBar.setProgress(80);
        // mode is still 0 here, so setBrushSize takes the non-pan formula: at density 2 that is 50
        // + 20 * (130 / 180) * 2, about 78.9 px. brushView must already be bound, because
        // setBrushSize writes to it.
        setBrushSize(brushSizeValue);
        sizeSeekBar.setProgress(brushSizeValue);
        sizeLabel.setText("Threshold \n color");
        brushView.setBrushMode(defaultMode);
        mode = defaultMode;
		Thread workerThread = new Thread(new RestoreRunnable(this));
		workerThread.start();
        // Places the brush indicator at the screen centre before any touch.
        updateBrushPosition(displaySize.x / 2, displaySize.y / 2);
		ColorAdapter colorAdapter = new ColorAdapter(this);
		RecyclerView colorList = (RecyclerView) findViewById(R.id.recyColor);
		colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		colorList.setItemAnimator(new DefaultItemAnimator());
		colorList.setAdapter(colorAdapter);
		colorAdapter.listener = new ColorSelectListener(this);
		eraseIcon = (ImageView) findViewById(R.id.imgBtnErase);
		eraseLabel = (TextView) findViewById(R.id.txtErase);
        restoreIcon = (ImageView) findViewById(R.id.imgRestore);
        restoreLabel = (TextView) findViewById(R.id.txtRestore);
		zoomIcon = (ImageView) findViewById(R.id.imgZoom);
		zoomLabel = (TextView) findViewById(R.id.txtZoom);
		bgIcon = (ImageView) findViewById(R.id.imgBg);
		bgLabel = (TextView) findViewById(R.id.txtBg);
		findViewById(R.id.linBtnErase).setOnClickListener(new EraseModeListener(this));
        findViewById(R.id.linRestore).setOnClickListener(new RestoreModeListener(this));
		findViewById(R.id.linZoom).setOnClickListener(new PreviewModeListener(this));
		findViewById(R.id.linBg).setOnClickListener(new BackgroundModeListener(this));
		adContainer.setVisibility(View.VISIBLE);
		MobileAds.initialize(this,new EmptyAdCallback());
		// The request configuration gets an empty test device list.
		ArrayList testDeviceIds = new ArrayList<>();
		RequestConfiguration requestConfig = new RequestConfiguration(testDeviceIds);
		MobileAds.setRequestConfiguration(requestConfig);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// containerWidth is in pixels; adWidth, its quotient by the density, is in dp.
		float displayDensity = outMetrics.density;
		// Before the first layout pass the container reports width 0, so the full screen width is
		// used instead.
		float containerWidth = adContainer.getWidth();
		if (containerWidth == 0.0F) {
		  containerWidth = outMetrics.widthPixels;
		}
		int adWidth = (int) (containerWidth / displayDensity);

		AdSize adSize = AdSize.BANNER;
		Context context = getApplicationContext() != null ? getApplicationContext() : this;
		Resources appResources = context.getResources();
		// -1 means no usable display metrics; in that case the fixed size AdSize.INVALID is used.
		int maxHeight = -1;
		if (appResources != null) {
			DisplayMetrics appMetrics = appResources.getDisplayMetrics();
			if (appMetrics != null && appResources.getConfiguration() != null) {
				maxHeight = Math.round((float) appMetrics.heightPixels / appMetrics.density);
			}
		}
		if (maxHeight == -1) {
		  adSize = AdSize.INVALID;
		} else {
		  int maxHeightLimit = 90;
		  int screenHeightCap = Math.round(0.15F * maxHeight);
		  // Ideal height grows with width in steps; for adWidth 411 it is round(411 / 320 * 50) =
		  // 64.
		  int idealMaxHeight = adWidth > 655 ? Math.round((float) adWidth / 728.0F * 90.0F) : (adWidth > 632 ? 81 : (adWidth > 526 ? Math.round((float) adWidth / 468.0F * 60.0F) : (adWidth > 432 ? 68 : Math.round((float) adWidth / 320.0F * 50.0F))));
		  // The height is capped at 90 and at 15% of the screen height in dp, and is at least 50.
		  // On a screen 731 dp tall the cap is 110, so a width of 411 gives a 411 x 64 banner.
		  int correctMaxHeight = Math.max(Math.min(idealMaxHeight, Math.min(maxHeightLimit, screenHeightCap)), 50);
		  adSize = new AdSize(adWidth, correctMaxHeight);
		}
	
		adSize.adaptive = true;

		adView = new AdManagerAdView(this);
		adView.setAdUnitId(getResources().getString(R.string.ads_banners));
		adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
		adContainer.removeAllViews();
		adContainer.addView(adView);
		adView.setAdSizes(adSize);
		AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
		AdRequest adRequest = new AdManagerAdRequest(requestBuilder);
		AdManagerAdView bannerView = adView;
		bannerView.loadAd(adRequest);

		strokePaint = new Paint();
		strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		// ProcessTask.onPreExecute shows this dialog and its onPostExecute dismisses it.
		processDialog = new ProgressDialog(this, R.style.pddialog);
		processDialog.setMessage("Please Wait...");
		processDialog.setIndeterminate(false);
		processDialog.setCancelable(false);
    }
    
	// Releases the ad view, then recycles the three bitmaps and every undo and redo snapshot. The
	// stacks are null afterwards, so nothing may use them after this.
	@Override
	public final void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
		}
		if (this.workingBitmap != null) {
			this.workingBitmap.recycle();
            this.workingBitmap = null;
		}
		if (this.patternBitmap != null) {
			this.patternBitmap.recycle();
			this.patternBitmap = null;
		}
		while (!this.undoStack.empty()) {
			Bitmap prev = this.undoStack.pop();
            prev.recycle();
		}
        clearRedoStack();
		this.undoStack = null;
		this.redoStack = null;
	}

	// Pauses the banner while the screen is not in front.
	@Override
	public final void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();

	}

	// Resumes the banner after super.onResume.
	@Override
	public final void onResume() {
		super.onResume();


		if (adView != null) {
			adView.resume();
		}
	}

	// Only the default state is saved; images, strokes and undo history are not kept, so a
	// recreated screen starts over.
	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}


	// Any pixel whose alpha is exactly markerAlpha is cleared, including one that had that
	// alpha before any fill. This undoes applyMaskToBitmap in place.
	public final Bitmap clearMaskPixels() {
		// Reads all pixels into one array in row order, so pixel (x, y) sits at index y * width +
		// x.
		this.imageWidth = this.workingBitmap.getWidth();
		this.imageHeight = this.workingBitmap.getHeight();
		int[] pixels = new int[imageWidth * imageHeight];
        this.workingBitmap.getPixels(pixels, 0, this.workingBitmap.getWidth(), 0, 0, this.workingBitmap.getWidth(),
                this.workingBitmap.getHeight());
        this.cachedWidth = this.imageWidth;
		this.cachedHeight = this.imageHeight;
		// Clear every pixel that carries the marker alpha
		for (int y = 0; y < this.cachedHeight; y++) {
			for (int x = 0; x < this.cachedWidth; x++) {
				int p = (this.imageWidth * y) + x;
				// Shifting and masking take the top byte, so alpha comes out as 0 to 255 even when
				// the int is negative.
				int a = (pixels[p] >> 24) & 0xFF;

				if (a == markerAlpha) {
					pixels[p] = 0x00000000;
				}
			}
		}

		this.workingBitmap.setPixels(pixels, 0, this.imageWidth, 0, 0, this.imageWidth, this.imageHeight);

		touchImageView.invalidate();

		// Returns workingBitmap itself, now edited in place, not a copy.
		return this.workingBitmap;
	}

	// Writes exportBitmap to a file, then opens the next screen based on restoreRoute. For any
	// value other than 1 or 2, no screen is opened.
	public final class ProcessTask extends AsyncTask {
		
		/**
		 * Runs saveBitmapToFile off the main thread and drops the returned path.
		 */
		@Override
		public final Object doInBackground(Object[] args) {
			try {
				RestorePic.saveBitmapToFile(RestorePic.this);
			} catch (InterruptedException ignored) {
			}
			
			return null;
		}

		@Override
		public final void onPostExecute(Object result) {
			if (RestorePic.this.processDialog.isShowing() || RestorePic.this.processDialog != null) {
				RestorePic.this.processDialog.dismiss();
			}
			if (MainApplication.restoreRoute == 1) {
				Intent suitIntent = new Intent(RestorePic.this, SuitAct.class);
				
				RestorePic.this.startActivity(suitIntent);
			} else if (MainApplication.restoreRoute == 2) {
				Intent gymIntent = new Intent(RestorePic.this, EditGymAct.class);
				RestorePic.this.startActivity(gymIntent);
			}
			
		}

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			// Shows the dialog on the main thread before the background write starts.
			RestorePic.this.processDialog.show();
		}
	}
	// Turns workingBitmap into the export image on a background thread, then hands off to
	// ProcessTask from the main thread.
	public final class SaveTask extends AsyncTask {
		public String errorMessage = "Exception Caught";
		
		@Override
		public final Object doInBackground(Object[] args){
			try {
				Bitmap combinedMask;
                combinedMask = RestorePic.this.buildMaskBitmap();
				int minX = combinedMask.getWidth();
				int minY = combinedMask.getHeight();
				int maxX = 0;
				int maxY = 0;
				// Find the bounding box of the non-transparent pixels
				for (int x = 0; x < combinedMask.getWidth(); ++x) {
					for (int y = 0; y < combinedMask.getHeight(); ++y) {
						if (combinedMask.getPixel(x, y) == 0)
							continue;
						if (minY > y) {
							minY = y;
						}
						if (maxY < y) {
							maxY = y;
						}
						if (minX > x) {
							minX = x;
						}
						if (maxX < x) {
							maxX = x;
						}
					}
				}
				// With no non-transparent pixel, minX stays at the width and maxX at 0, so the
				// width is not positive and no crop happens.
				int croppedWidth = maxX - minX + 1;
				int croppedHeight = maxY - minY + 1;
				// For example, non-zero pixels only at (3, 5) and (10, 2) give minX 3, maxX 10,
				// minY 2, maxY 5, so the crop is 8 x 4.
				if (croppedWidth > 0 && croppedHeight > 0) {
					combinedMask = Bitmap.createBitmap(combinedMask, minX, minY, croppedWidth, croppedHeight);
				}
				// Kept in a static field so that ProcessTask can write it out.
				MainApplication.exportBitmap = combinedMask;
			}catch (Exception e) {
				return this.errorMessage;
			}

            return this.errorMessage;
		}
		
		/**
		 * When an export image exists, closes the save dialog and starts ProcessTask, which writes
		 * the file and moves on.
		 */
		@Override
		public final void onPostExecute(Object result) {
			try {
				if (MainApplication.exportBitmap != null) {
					if (saveDialog != null) {
						saveDialog.dismiss();
					}
					// ProcessTask ignores the argument array.
					new ProcessTask().execute(new String[] { "" });
					return;
				}
			} catch (Exception e) {
				if (saveDialog != null) {
					saveDialog.dismiss();
				}
				return;
			}

		}

		/**
		 * Creates a new non-cancellable save dialog on each run, shown until onPostExecute closes
		 * it.
		 */
		@Override
		public final void onPreExecute() {
			
			saveDialog = new ProgressDialog(RestorePic.this, R.style.pddialog);
			saveDialog.setMessage("Please Wait...Saving Image");
			saveDialog.setCancelable(false);
			saveDialog.setCanceledOnTouchOutside(false);
			saveDialog.show();

		}
	}

    
    
    // Shows erased areas as a preview: each pixel with alpha exactly 0 takes the pattern colour at
    // the same index with alpha markerAlpha, and all other pixels are left alone. A pattern pixel
    // 0xFF204080 becomes 0x96204080. patternPixels must hold at least width * height entries.
    public final void applyMaskToBitmap() {
		this.imageWidth = this.workingBitmap.getWidth();
		this.imageHeight = this.workingBitmap.getHeight();
		int[] pixels = new int[this.imageWidth * this.imageHeight];
		this.workingBitmap.getPixels(pixels, 0, this.workingBitmap.getWidth(), 0, 0, this.workingBitmap.getWidth(),
				this.workingBitmap.getHeight());
		this.cachedWidth = this.imageWidth;
		this.cachedHeight = this.imageHeight;
		// Fill transparent pixels with the original colour at the marker alpha
		for (int y = 0; y < this.cachedHeight; y++) {
			for (int x = 0; x < this.cachedWidth; x++) {
				int p = (this.imageWidth * y) + x;
				int a = (pixels[p] >> 24) & 0xFF;
				// The pattern's own alpha is dropped; only its RGB is used.
				int r = (this.patternPixels[p] >> 16) & 0xFF;

				int g = (this.patternPixels[p] >> 8) & 0xFF;
				int b = this.patternPixels[p] & 0xFF;
				if (a == 0) {
					pixels[p] = r << 16 | g << 8 | b | markerAlpha << 24;
				}
			}
		}

		this.workingBitmap.setPixels(pixels, 0, this.imageWidth, 0, 0, this.imageWidth, this.imageHeight);

		touchImageView.invalidate();
	}

	// Pops and recycles every redo snapshot. It runs after each counted stroke, so redo history
	// ends once a new edit begins.
	public final void clearRedoStack() {
		while (!this.redoStack.empty()) {
			Bitmap prev = this.redoStack.pop();
			prev.recycle();
		}
	}

	// Enables each button only when its stack has entries and dims it to 30% otherwise; a count of
	// zero shows an empty label.
	public final void updateUndoRedoButtons() {
		if (this.undoStack.size() > 0) {
			this.undoButton.setEnabled(true);
			this.undoButton.setAlpha(1);
		} else {
			this.undoButton.setEnabled(false);
			this.undoButton.setAlpha(0.3f);
		}
		int count = this.undoStack.size();
		this.undoCountLabel.setText(count > 0 ? String.valueOf(count) : "");
		if (this.redoStack.size() > 0) {
			this.redoButton.setEnabled(true);
			this.redoButton.setAlpha(1);
		} else {
			this.redoButton.setEnabled(false);
			this.redoButton.setAlpha(0.3f);
		}
		count = this.redoStack.size();
		this.redoCountLabel.setText(count > 0 ? String.valueOf(count) : "");
	}

    // Outside restore mode, returns workingBitmap itself. In restore mode, returns a new bitmap
    // with the marker-alpha preview pixels cleared, and workingBitmap keeps its preview, unlike
    // with clearMaskPixels.
    public final Bitmap buildMaskBitmap() {
			if (mode != restoreMode)
				return workingBitmap;
			imageWidth = workingBitmap.getWidth();
			imageHeight = workingBitmap.getHeight();
            int[] pixels = new int[imageWidth * imageHeight];
            workingBitmap.getPixels(pixels, 0, workingBitmap.getWidth(), 0, 0, workingBitmap.getWidth(),
                    workingBitmap.getHeight());
            cachedWidth = imageWidth;
            cachedHeight = imageHeight;
            for (int y = 0; y < cachedHeight; y++) {
                for (int x = 0; x < cachedWidth; x++) {
                    int p = (imageWidth * y) + x;
                    int a = (pixels[p] >> 24) & 0xFF;
    
                    if (a == markerAlpha) {
                        pixels[p] = 0x00000000;
                    }
                }
            }
    
            Bitmap output = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            output.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
			return output;
		
	}
    
    
    
    
	// Switches the screen into restore mode: the restore button turns highlighted and the others
	// black, the colour panel is hidden and the label reads brush size. mode is set before
	// setBrushSize so the brush formula applies, then applyMaskToBitmap draws the pattern preview.
	// Any exception silently stops the remaining steps.
	public static void resetUi(RestorePic pic) {
        try{
            pic.eraseIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
            pic.eraseLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
            pic.restoreIcon.setColorFilter(pic.getResources().getColor(R.color.color_sel1));
            pic.restoreLabel.setTextColor(pic.getResources().getColor(R.color.color_sel1));
            pic.zoomIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
            pic.zoomLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
            pic.bgIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
            pic.bgLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
            pic.colorPanel.setVisibility(View.GONE);
            pic.sizeLabel.setText("Brush size");
            pic.brushView.setBrushMode(pic.eraseMode);
            pic.mode = pic.restoreMode;
            pic.setBrushSize(pic.brushSizeValue);
            pic.sizeSeekBar.setProgress(pic.brushSizeValue);
            pic.applyMaskToBitmap();
            pic.compareView.setVisibility(View.VISIBLE);
        }
        catch(Exception e){

        }
        
	}
    
    // Sends the on-screen back button through the same confirmation dialog as the system back key.
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
    
    // Writes exportBitmap as a PNG named by the current milliseconds under a hidden .restore
    // folder in public Pictures, creating folders as needed. Write errors are only printed, and
    // the path is returned either way. PNG is lossless, so the quality value 100 has no effect.
    public static String saveBitmapToFile(RestorePic activity) throws InterruptedException {
		String outputPath =
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/manfit/.restore/" + System.currentTimeMillis() + ".png";

        File file = new File(outputPath);
        file.getParentFile().mkdirs();
		try (OutputStream outputStream = new FileOutputStream(outputPath)) {
			MainApplication.exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outputPath;
    }
    
    // Multi-finger events go to touchImageView; a single finger draws the brush path into
    // maskCanvas and records undo steps on release.
    public final class TouchListener implements View.OnTouchListener {

		@Override
        public final boolean onTouch(View v, MotionEvent event) {
			// Mode 0 blocks all touch handling, including what touchImageView would get.
			if (mode == 0) {
				return true;
			}
			int action = event.getAction();
			// An extra finger passes the event to the image view and sets the gesture mode to 0,
			// so later single-finger moves draw nothing until a new DOWN.
			if (event.getPointerCount() != 1) {
				touchImageView.onTouchEvent(event);
				RestorePic.this.activeMode = 0;
				RestorePic.this.brushView.setBrushMode(activeMode);
			} else if (action == MotionEvent.ACTION_DOWN) {

				hasStroke = false;
				touchImageView.onTouchEvent(event);
				RestorePic.this.activeMode = mode;
				float touchX = event.getX();
				// Converts screen to image coordinates: the point is raised by touchOffsetY, the
				// translation is removed and the result is divided by the zoom. Touch (500, 880)
				// with offset 80, translation (100, 200) and zoom 2 gives image point (200, 300).
				float touchY = event.getY() - touchOffsetY;
				float currentZoom = touchImageView.getCurrentZoom();

				if (strokePaths.size() > 0) {
					strokePaths.clear();
					strokeIndexes.clear();
				}
				PointF translateVal = touchImageView.getTransForm();
				brushPath.moveTo((int) ((touchX - translateVal.x) / currentZoom),
						(int) ((touchY - translateVal.y) / currentZoom));
				// Set once per gesture; a 90 px brush at zoom 2 paints 45 image pixels, which
				// appear 90 px wide on screen.
				RestorePic.this.strokeWidthPx = (int) (brushSizePx / currentZoom);
				updateBrushPosition(event.getX(), event.getY());
			} else if (action == MotionEvent.ACTION_MOVE) {
				touchX = event.getX();
				touchY = event.getY();
				updateBrushPosition(touchX, touchY);

				// Pan mode still moves the indicator but never extends the path or draws.
				if (activeMode == eraseMode || activeMode == restoreMode || activeMode == panMode) {
					Bitmap strokeBitmap = workingBitmap;
					float touchX =  event.getX();
					float touchY = event.getY() - touchOffsetY;
					float currentZoom = touchImageView.getCurrentZoom();
					PointF translateVal = touchImageView.getTransForm();
					int imageX = (int) ((touchX - translateVal.x) / currentZoom);
					int imageY = (int) ((touchY - translateVal.y) / currentZoom);
					// A stroke counts only once it reaches strictly inside the image. Strokes
					// entirely outside, and pans, are never pushed to undo.
					if (!hasStroke && activeMode != panMode && imageX > 0 && imageX < strokeBitmap.getWidth() && imageY > 0 && imageY < strokeBitmap.getHeight()) {
						hasStroke = true;
					}
					if (activeMode != panMode) {
						// Each move extends the path, and the whole path is drawn again.
						brushPath.lineTo(imageX, imageY);
						
					}
					if (activeMode != panMode) {
						Paint paint;
						if (mode == eraseMode) {
							paint = new Paint();
							paint.setStrokeWidth(strokeWidthPx);
							paint.setColor(Color.TRANSPARENT);
							paint.setStyle(Paint.Style.STROKE);
							paint.setAntiAlias(true);
							paint.setStrokeJoin(Paint.Join.ROUND);
							paint.setStrokeCap(Paint.Cap.ROUND);
							// SRC with a transparent colour replaces pixels with alpha 0 instead
							// of blending over them, which is what erases.
							paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
							maskCanvas.drawPath(brushPath, paint);
						} else if (mode == restoreMode) {
							paint = new Paint();
							paint.setStrokeWidth(strokeWidthPx);
							paint.setColor(Color.WHITE);
							paint.setStyle(Paint.Style.STROKE);
							paint.setAntiAlias(true);
							paint.setStrokeJoin(Paint.Join.ROUND);
							paint.setStrokeCap(Paint.Cap.ROUND);
							// The shader samples patternBitmap at canvas coordinates, so each
							// painted pixel gets the pattern pixel at the same position; the white
							// colour only supplies full opacity.
							BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT,
									Shader.TileMode.REPEAT);
							paint.setShader(shader);
							maskCanvas.drawPath(brushPath, paint);
						}
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
				activeMode = defaultMode;
				if (hasStroke) {
					// At maxUndoSteps the bottom, oldest snapshot is removed before the push,
					// which keeps at most 30.
					if (undoStack.size() >= maxUndoSteps) {
						undoStack.remove(0);
					}
					brushSizeHistory.add(strokeWidthPx);
					brushPath = new Path();
					// The snapshot is taken after the stroke, so it holds the image with this
					// stroke applied.
					undoStack.push(workingBitmap.copy(workingBitmap.getConfig(), true));
					clearRedoStack();
					updateUndoRedoButtons();
				}
				// Returns the indicator to the chosen tool and marks no gesture as active.
				brushView.setBrushMode(mode);
				RestorePic.this.activeMode = 0;
			}
			return true;
		}
	}
}
