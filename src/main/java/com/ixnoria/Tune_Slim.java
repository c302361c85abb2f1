/*
 * Lets the user slim a photo horizontally. Two draggable thumbs mark a vertical band, the slim
 * button splits the shown image into left, middle and right strips, and the seek bar squeezes the
 * middle strip narrower. initViews must run after setContentView: it reads the shared image from
 * ImageHolder, fits it to the screen, sizes the layouts and places the thumbs once the image view
 * is measured. The thumb listeners write leftEdge and rightEdge, which the slim step uses as pixel
 * columns in the image view's drawing cache. Applying captures the edit layout back into
 * ImageHolder.bitmap and finishes with RESULT_OK, while back in slim mode returns to thumb
 * placement instead of closing.
 */
package com.ixnoria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talsanor.man.fit.body.photo.editor.R;

import base.BaseActivity;

import util.ImageHolder;

/**
 * Serves as its own seek bar and click listener; slimMode tells whether the strips are shown
 * (true) or the thumbs are being placed (false), and onClick and onBackPressed switch between the
 * two.
 */
public class Tune_Slim extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public RelativeLayout captureLayout;
    /**
     * Static, so one value is shared by every instance and outlives the activity; the slim step
     * clamps it to at least 1 before using it as the face crop width.
     */
    public static int cropWidth;
    public RelativeLayout.LayoutParams cropParams;
    public static int cropTop;

    public int screenHeight;
    public int screenWidth;
    public boolean slimMode;
    /**
     * Self reference used as the Toast context in the slim step's error path.
     */
    public Tune_Slim context;
    /**
     * Pixels removed from the middle strip by the slider; saving trims half of it from the left of
     * the capture.
     */
    public int progressOffset;
    public DisplayMetrics dm;
    /**
     * Left margin of the left thumb in pixels, which the slim step uses as the column where the
     * middle strip starts; the default is replaced once the image view is measured.
     */
    public static int leftEdge = 150;
    /**
     * Left margin of the right thumb, used as the column where the middle strip ends; it must stay
     * above leftEdge or the middle strip width is not positive.
     */
    public static int rightEdge = 180;
    public LinearLayout editorLayout;
    /**
     * Both thumb listeners share these static offsets, and each overwrites them on its own
     * ACTION_DOWN.
     */
    public static int touchOffsetY;
    public static int touchOffsetX;
    /**
     * Starts as the right thumb's layout margin from initViews; the left thumb must stay below it
     * minus 30, and it is the left margin of the circular face overlay.
     */
    public static int minLeft = 50;
    /**
     * Exclusive upper limit for the right thumb's margin, set in initViews from the width of
     * sourceBitmap.
     */
    public static int maxRight;
    /**
     * Set to minLeft plus cropWidth in initViews; the right thumb must stay above this minus 20.
     */
    public static int maxLeft = 250;
    /**
     * Full bounds of centerBitmap, used as the source rect when the slider redraws the strip
     * narrower.
     */
    public Rect centerSrcRect;
    public SeekBar slimSeekBar;

    /**
     * Middle strip between the thumbs, cut in the slim step and redrawn at a smaller width on each
     * slider change.
     */
    public Bitmap centerBitmap;
    public TextView tvTitle;
    public ImageView btnSlim, btnBack, btnSave, btnClose;
    public RelativeLayout thumbRightLayout;
    public RelativeLayout thumbLeftLayout;
    public RelativeLayout seekbarLayout;
    public RelativeLayout cropLayout;
    public RelativeLayout saveLayout;
    public ImageView thumbLeftView;
    public ImageView thumbRightView, moreSlim;
    /**
     * sourceBitmap is the image the strips are cut from and is replaced by each slim step's
     * capture; faceBitmap is the region shown inside the circular overlay.
     */
    public Bitmap sourceBitmap, faceBitmap;
    public static int cropHeight;

    public ImageView imageViewFace;
    public FrameLayout flSlider;
    public ImageView image;
    public ImageView imageView;
    public ImageView imageViewCenter;
    public ImageView showcase;
    public ImageView icSlim;

    public LinearLayout btmLayout;
    public LinearLayout btmBg;

    /***
     * touch listener for left thumb
     *
     */
    private class LeftThumbTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View view, MotionEvent touchEvent) {
            // Raw screen coordinates keep the finger position stable while the thumb's own margin
            // changes; the mask strips the pointer index from the action.
            int rawX = (int) touchEvent.getRawX();
            int rawY = (int) touchEvent.getRawY();
            int action = touchEvent.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                thumbLeftView.setBackgroundResource(R.drawable.line);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Remember where inside the thumb the finger landed, so moves keep that gap
                // instead of jumping the thumb's edge to the finger.
                touchOffsetX = rawX - params.leftMargin;
                touchOffsetY = rawY - params.topMargin;
            } else if (action == MotionEvent.ACTION_UP) {
                thumbLeftView.setBackgroundResource(R.drawable.line);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Moves are accepted only when the new margin is positive and more than 30 pixels
                // left of minLeft; with minLeft 540 the thumb can sit at 1 to 509, and moves
                // outside that range are dropped, not clamped, so the thumb stays at its last
                // valid spot.
                int newLeft = rawX - touchOffsetX;
                if (newLeft < minLeft - 30 && newLeft > 0) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.leftMargin = newLeft;
                    leftEdge = newLeft;
                    view.setLayoutParams(params);
                }
            }

            // Returning true consumes the gesture so the MOVE and UP events keep arriving here.
            return true;
        }
    }// end of class

    public LeftThumbTouchListener leftTouchListener = new LeftThumbTouchListener();
    public RightThumbTouchListener rightTouchListener = new RightThumbTouchListener();

    /***
     * touch listener for right thumb
     *
     */
    private class RightThumbTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View view, MotionEvent touchEvent) {
            int rawX = (int) touchEvent.getRawX();
            int rawY = (int) touchEvent.getRawY();
            int action = touchEvent.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                thumbRightView.setBackgroundResource(R.drawable.line);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                touchOffsetX = rawX - params.leftMargin;
                touchOffsetY = rawY - params.topMargin;
            } else if (action == MotionEvent.ACTION_UP) {
                thumbRightView.setBackgroundResource(R.drawable.line);
            } else if (action == MotionEvent.ACTION_MOVE) {
                int newLeft = rawX - touchOffsetX;
                // keep the thumb inside the image
                int thumbSpace = thumbRightLayout.getWidth() + 6;
                // Clamp to the image width less the thumb width and 6 pixels; an image 1080 wide
                // and a thumb 40 wide cap the margin at 1034.
                if (newLeft > imageView.getWidth() - thumbSpace) {
                    newLeft = imageView.getWidth() - thumbSpace;
                }
                // Even after clamping, the move is dropped unless the margin lies strictly between
                // maxLeft minus 20 and maxRight.
                if (newLeft > maxLeft - 20 && newLeft < maxRight) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    rightEdge = newLeft;
                    params.leftMargin = newLeft;
                    view.setLayoutParams(params);
                }
            }
            return true;
        }

    }// end of class

    // Circular Bitmap Crop
    public final Bitmap circleCrop(Bitmap faceRegion) {

        // The output is a new transparent ARGB_8888 bitmap of the input's size, so everything
        // outside the oval stays transparent.
        Bitmap output = Bitmap.createBitmap(faceRegion.getWidth(), faceRegion.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, faceRegion.getWidth(), faceRegion.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.RED);
        // The oval is drawn with a 5 pixel normal blur so its rim has partial alpha; the red
        // colour only matters through that alpha.
        paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        canvas.drawOval(rectF, paint);
        paint.setMaskFilter(null);
        // SRC_IN keeps face pixels only where the oval was drawn and scales them by its alpha,
        // giving an oval cut-out with a soft edge; a square input gives a circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(faceRegion, rect, rect, paint);

        return output;
    }

    /***
     *
     * Initialises the views with Click Listeners and layout properties
     */
    public final void initViews() {
        captureLayout = findViewById(R.id.rl_capture);
        seekbarLayout = findViewById(R.id.rlSeekbar);
        tvTitle = findViewById(R.id.screen_title);
        moreSlim = findViewById(R.id.more_slim);
        btnSlim = findViewById(R.id.btnSlim);
        btnBack = findViewById(R.id.btnBack);
        btnClose = findViewById(R.id.btnClose);
        btnSave = findViewById(R.id.btnApply);
        thumbLeftLayout  = findViewById(R.id.thumbLeft);
        thumbRightLayout = findViewById(R.id.thumbRight);

        thumbLeftView =  findViewById(R.id.thumbLeft11);
        thumbRightView =  findViewById(R.id.thumbLeft21);
        flSlider =  findViewById(R.id.flSlider);
        image = findViewById(R.id.image);
        imageView = findViewById(R.id.imageView1);
        imageViewFace = findViewById(R.id.imageViewFace);
        cropLayout = findViewById(R.id.rl_cropper);
        saveLayout = findViewById(R.id.rlApply);
        editorLayout = findViewById(R.id.llEditor);
        btmLayout = findViewById(R.id.btm_lay);
        btmBg = findViewById(R.id.btm_bg);
        slimSeekBar =  findViewById(R.id.seekBar1);
        showcase = findViewById(R.id.showcase);
        icSlim = findViewById(R.id.ic_slim);
        // Get device dimensions
        dm = new DisplayMetrics();
        // The display size is kept here and also published in ImageHolder, which fitToScreen
        // reads, so this must happen before the fitToScreen call below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = ImageHolder.screenWidth = dm.widthPixels;

        ImageHolder.screenHeight = screenHeight;
        ImageHolder.isEditing = true;

        // Load Bitmap


            sourceBitmap = ImageHolder.bitmap;


        // ImageView Clicks
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnSlim.setOnClickListener(this);
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // maxRight is the width of sourceBitmap less half of opts.outWidth, and it bounds the
        // right thumb's drag.
        maxRight = sourceBitmap.getWidth() - (opts.outWidth / 2);

        // ImageView Thumbs
        thumbLeftLayout.setOnTouchListener(leftTouchListener);
        thumbRightLayout.setOnTouchListener(rightTouchListener);

        // leftEdge comes from the left thumb's XML margin and minLeft from the right thumb's, and
        // maxLeft then adds the static cropWidth to minLeft.
        FrameLayout.LayoutParams thumbParams = (FrameLayout.LayoutParams) thumbLeftLayout.getLayoutParams();
        leftEdge = thumbParams.leftMargin;
        thumbParams = (FrameLayout.LayoutParams) thumbRightLayout.getLayoutParams();
        minLeft = thumbParams.leftMargin;
        maxLeft = minLeft + cropWidth;
        // Replace the shared bitmap with a screen-fitted copy; every size below comes from this
        // fitted bitmap, not from sourceBitmap.
        ImageHolder.bitmap = fitToScreen(ImageHolder.bitmap);

        // Free space on each axis, and that space as a whole-number percentage of the screen; a
        // 1080x1800 bitmap on a 1080x1920 screen gives verticalSpace 120 and paddingVertical
        // 120*100/1920 = 6.
        int horizontalSpace = screenWidth - ImageHolder.bitmap.getWidth();
        int paddingHorizontal = ((horizontalSpace * 100) / screenWidth);
        int verticalSpace = screenHeight - ImageHolder.bitmap.getHeight();
        int paddingVertical = ((verticalSpace * 100) / screenHeight);

        // Crop Layout Parameters
        if (ImageHolder.bitmap.getHeight() > ImageHolder.bitmap.getWidth()) {
            // Portrait image: the crop layout is the bitmap width plus the vertical percentage by
            // the bitmap height plus all vertical space, 1086 by 1920 with the numbers above, and
            // the image view is placed just below that height.
            cropParams = (RelativeLayout.LayoutParams) cropLayout
                    .getLayoutParams();
            cropParams.width = ImageHolder.bitmap.getWidth() + paddingVertical;
            cropParams.height = (ImageHolder.bitmap.getHeight() + verticalSpace);
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) image
                    .getLayoutParams();
            imageParams.setMargins(0, ImageHolder.bitmap.getHeight() + verticalSpace, 0, 0);
            image.setLayoutParams(imageParams);
            cropParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            cropLayout.setLayoutParams(cropParams);

            // Load ImageView
            imageView.setImageBitmap(ImageHolder.bitmap);
            Handler handler = new Handler();

            // Delayed by 100 ms so it reads the image view's size after the new bitmap and params
            // are applied; the slider frame then matches the image and is centred over it.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            imageView.getWidth(), imageView.getHeight());
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    flSlider.setLayoutParams(params);
                }
            }, 100);
        } else {

            // Landscape or square image: the crop layout is the bitmap width plus all horizontal
            // space by the bitmap height plus the horizontal percentage, so 1080x720 on a
            // 1080-wide screen gives 1080 by 720; no slider resize is posted here.
            cropParams = (RelativeLayout.LayoutParams) cropLayout
                    .getLayoutParams();
            cropParams.width = ImageHolder.bitmap.getWidth() + horizontalSpace;
            cropParams.height = (ImageHolder.bitmap.getHeight() + paddingHorizontal);
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) image
                    .getLayoutParams();
            imageParams.setMargins(0, ImageHolder.bitmap.getHeight() + paddingHorizontal, 0, 0);
            image.setLayoutParams(imageParams);
            cropParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            cropLayout.setLayoutParams(cropParams);

            // Load ImageView
            imageView.setImageBitmap(ImageHolder.bitmap);

        }

        slimSeekBar.setOnSeekBarChangeListener(this);
        // Runs just before the image view is drawn with its measured width and resets the thumbs
        // to a third and a half of it, 360 and 540 for a width of 1080.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removed first so later redraws do not snap the thumbs back after the user drags
                // them.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = imageView.getMeasuredWidth();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thumbLeftLayout
                        .getLayoutParams();
                params.leftMargin = leftEdge = width / 3;
                thumbLeftLayout.setLayoutParams(params);
                FrameLayout.LayoutParams rightThumbParams = (FrameLayout.LayoutParams) thumbRightLayout
                        .getLayoutParams();
                rightThumbParams.leftMargin = rightEdge = width / 2;
                thumbRightLayout.setLayoutParams(rightThumbParams);

                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        // The showcase overlay is shown on each initViews call and hides on tap.
        showcase.setVisibility(View.VISIBLE);
        showcase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showcase.setVisibility(View.GONE);
            }
        });

        moreSlim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turning the cache off and on again forces a fresh capture of the current slimmed
                // layout.
                captureLayout.setDrawingCacheEnabled(false);
                captureLayout.setDrawingCacheEnabled(true);
                Bitmap screenshot = captureLayout.getDrawingCache();
                // Drop progressOffset/2 columns from the left of the capture; an offset of 25
                // trims 12, the same trim the apply button uses.
                ImageHolder.bitmap = Bitmap.createBitmap(
                        screenshot,
                        progressOffset / 2,
                        0,
                        screenshot.getWidth()
                                - (progressOffset / 2), screenshot.getHeight());
                // Re-running initViews fits the capture and loads it into the image view, so the
                // next slim pass starts from the already slimmed picture; onBackPressed then
                // leaves slim mode and shows the thumbs again.
                initViews();
                showcase.setVisibility(View.GONE);
                onBackPressed();
                ImageHolder.isEditing = false;
            }
        });
    }

    /***
     * To fit the bitmap to screen
     *
     */
    public final Bitmap fitToScreen(Bitmap bitmapToFit) {

        // ImageHolder.screenWidth and screenHeight must be set first. An image larger than the
        // screen on either axis is scaled uniformly to fit the screen width and the screen height
        // less the mar_pic dimension, keeping its aspect ratio; 2160x3840 into 1080 by H scales by
        // the smaller of 0.5 and H/3840.
        Matrix fitMatrix = new Matrix();

        // Scale Image to fit screen
        if (bitmapToFit.getHeight() > ImageHolder.screenHeight
                || bitmapToFit.getWidth() > ImageHolder.screenWidth) {
            fitMatrix.setRectToRect(new RectF(0, 0, bitmapToFit.getWidth(), bitmapToFit.getHeight()),
                    new RectF(0, 0, ImageHolder.screenWidth, ImageHolder.screenHeight  - getResources()
                            .getDimension(R.dimen.mar_pic)),
                    Matrix.ScaleToFit.CENTER);
        } else {
            // Otherwise the source and target rects are equal, which gives an identity matrix and
            // an unscaled result.
            fitMatrix.setRectToRect(new RectF(0, 0, bitmapToFit.getWidth(), bitmapToFit.getHeight()),
                    new RectF(0, 0, bitmapToFit.getWidth(), bitmapToFit.getHeight()),
                    Matrix.ScaleToFit.CENTER);

        }

        // createBitmap applies the matrix with filtering on and sizes the result to the
        // transformed bounds.
        return (Bitmap.createBitmap(bitmapToFit, 0, 0, bitmapToFit.getWidth(), bitmapToFit.getHeight(), fitMatrix,
                true));
    }

    @Override
    public final void onBackPressed() {
        // In slim mode back returns to thumb placement. The slider is zeroed first so any progress
        // callback runs before the title is reset, then the strip views are hidden and the image,
        // crop frame and thumbs are shown again.
        if (slimMode) {
            slimSeekBar.setProgress(0);
            btnSave.setVisibility(View.GONE);
            btnSave.setAlpha(.5f);
            tvTitle.setText("Make Me Slim");
            slimMode = false;
            saveLayout.setVisibility(View.VISIBLE);

            btnBack.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.GONE);

            cropLayout.setVisibility(View.VISIBLE);
            flSlider.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);

            seekbarLayout.setVisibility(View.GONE);
            editorLayout.setVisibility(View.GONE);
            imageViewFace.setVisibility(View.GONE);

        } else {
            // Outside slim mode back closes the screen and clears the shared editing flag.
            super.onBackPressed();
            ImageHolder.isEditing = false;


        }
    }

    @Override
    public void onClick(View clickedView) {
        {
            switch (clickedView.getId()) {
                case R.id.btnApply:

                    // Captures the whole edit layout, strips and face overlay included, as the
                    // result image.
                    captureLayout.setDrawingCacheEnabled(true);
                    Bitmap screenshot = captureLayout.getDrawingCache();

                    // Trim progressOffset/2 columns from the left; a slider value of 60 gives an
                    // offset of 15 and trims 7.
                    ImageHolder.bitmap = Bitmap.createBitmap(
                            screenshot,
                            progressOffset / 2,
                            0,
                            screenshot.getWidth()
                                    - (progressOffset / 2), screenshot.getHeight());
                    captureLayout.setDrawingCacheEnabled(false);
                    // The trimmed capture is fitted to the screen and handed back through
                    // ImageHolder with RESULT_OK before the activity finishes.
                    ImageHolder.bitmap = fitToScreen(ImageHolder.bitmap);
                    ImageHolder.isEditing = false;
                    setResult(RESULT_OK);
                    finish();
                    break;
                case R.id.btnBack:
                    onBackPressed();
                    break;
                case R.id.btnClose:
                    onBackPressed();
                    break;
                case R.id.btnSlim:
                    // Capture the image view as drawn, at its on-screen size, so the thumb margins
                    // in leftEdge and rightEdge line up with its pixel columns.
                    imageView.setDrawingCacheEnabled(true);
                    ImageHolder.bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
                    imageView.setDrawingCacheEnabled(false);
                    sourceBitmap = ImageHolder.bitmap;

                    try {
                        btnSave.setVisibility(View.VISIBLE);
                        btnSave.setAlpha(1f);
                        saveLayout.setVisibility(View.GONE);
                        flSlider.setVisibility(View.GONE);
                        btnBack.setVisibility(View.GONE);
                        btnClose.setVisibility(View.VISIBLE);

                        cropLayout.setVisibility(View.GONE);
                        editorLayout.setVisibility(View.VISIBLE);

                        // slimMode is set before any bitmap is cut, so if a cut throws, the
                        // catch's onBackPressed restores placement mode instead of closing the
                        // screen.
                        slimMode = true;
                        seekbarLayout.setVisibility(View.VISIBLE);
                        // Edges below 1 become 1 so the first strip never has zero width, since
                        // createBitmap rejects widths of 0 or less.
                        int left = leftEdge;
                        if (left < 1)
                            left = 1;

                        int right = rightEdge;
                        if (right < 1)
                            right = 1;

                        /**
                         * top bitmap
                         */
                        Bitmap topBitmap, bottomBitmap;

                        // Split at the two edges: left 360 and right 540 on a 1080-wide capture
                        // give strips 0-360, 360-540 (180 wide) and 540-1080, and a right edge not
                        // above the left one makes the middle width non-positive and throws into
                        // the catch.
                        topBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, left,
                                sourceBitmap.getHeight());

                        /**
                         * center bitmap =cropped piece
                         */
                        centerBitmap = Bitmap.createBitmap(sourceBitmap, left, 0,
                                (right - left), sourceBitmap.getHeight());
                        centerSrcRect = new Rect(0, 0, centerBitmap.getWidth(),
                                centerBitmap.getHeight());

                        /**
                         * bottom bitmap
                         */
                        bottomBitmap = Bitmap.createBitmap(sourceBitmap, (right), 0,
                                sourceBitmap.getWidth() - (right),
                                sourceBitmap.getHeight());

                        /**
                         * set view according to cropped piece bitmap
                         */
                        imageViewCenter =  findViewById(R.id.ivCenter);

                        ((ImageView) findViewById(R.id.ivTop))
                                .setImageBitmap(topBitmap);


                        //cropped piece view
                        imageViewCenter.setImageBitmap(centerBitmap);


                        // set bottom view
                        ((ImageView) findViewById(R.id.ivBottom))
                                .setImageBitmap(bottomBitmap);

                        // Clamp the face rectangle's origin and size to at least 1; a rectangle
                        // reaching past ImageHolder.bitmap still throws and is handled by the
                        // catch.
                        if (minLeft < 1)
                            minLeft = 1;
                        if (maxLeft < 1)
                            maxLeft = 1;
                        if (cropTop < 1)
                            cropTop = 1;
                        if (cropWidth < 1)
                            cropWidth = 1;
                        if (cropHeight < 1)
                            cropHeight = 1;

                        // The face region is cut from ImageHolder.bitmap at (minLeft, cropTop) and
                        // shown in an overlay placed at the same coordinates, so it sits over the
                        // spot it came from.
                        faceBitmap = Bitmap.createBitmap(ImageHolder.bitmap,
                                minLeft, cropTop, cropWidth, cropHeight);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cropWidth,
                                cropHeight);
                        params.topMargin = cropTop;
                        params.leftMargin = minLeft;
                        imageViewFace.setVisibility(View.VISIBLE);
                        imageViewFace.setLayoutParams(params);


                        //crop circular
                        imageViewFace.setImageBitmap(circleCrop(faceBitmap));
                    } catch (Exception e) {
                        // Any failure while cutting shows a toast and returns to thumb placement.
                        Toast.makeText(
                                context,
                                "error. Please Correct the bounds and try again",
                                Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature must be requested before setContentView, and initViews needs the
        // content view set to find its views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tune_slim);
        // Any exception from hiding the action bar is ignored so the screen still opens.
        try {
            getSupportActionBar().hide();
        }catch (Exception e){

        }
        context = this;
        initViews();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Sizes below scale from a 1080x1920 reference; a 720-wide screen gives buttonSide
        // 720*90/1080 = 60 and marginLeft 26.
        int buttonSide = width * 90 / 1080;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonSide, buttonSide);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        int marginLeft = width * 40 / 1080;
        layoutParams.setMargins(marginLeft, 0, 0, 0);

        // Back and close share one params object and so get the same size and position; slim mode
        // swaps which of the two is visible.
        btnBack.setLayoutParams(layoutParams);
        btnClose.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams applyLayoutParams = new RelativeLayout.LayoutParams(buttonSide, buttonSide);
        applyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        applyLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        applyLayoutParams.setMargins(0, 0, marginLeft, 0);
        btnSave.setLayoutParams(applyLayoutParams);

        // The slim button is 450/1080 of the width by 90/1920 of the height, 300 by 60 on a
        // 720x1280 screen.
        int btnSlimW = width * 450 / 1080;
        int btnSlimH = height * 90 / 1920;
        LinearLayout.LayoutParams slimButtonParams = new LinearLayout.LayoutParams(btnSlimW, btnSlimH);
        btnSlim.setLayoutParams(slimButtonParams);

        // heightBtm is 140/1920 of the height and is used by both the bottom bar and its
        // background.
        int heightBtm = height * 140 / 1920;
        RelativeLayout.LayoutParams btmLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightBtm);
        btmLayout.setLayoutParams(btmLayoutParams);

        int itemWidth = width * 120 / 1080;
        LinearLayout.LayoutParams iconSlimParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        iconSlimParams.leftMargin = width * 20 / 1080;
        icSlim.setLayoutParams(iconSlimParams);

        RelativeLayout.LayoutParams btmBgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightBtm);
        btmBgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btmBg.setLayoutParams(btmBgParams);
    }

    @Override
    public final void onProgressChanged(SeekBar changedSeekBar, int slimPercent,
                                  boolean fromUser) {
        // While dragging, the title shows the slider value as a percentage; onStopTrackingTouch
        // puts the heading back.
        tvTitle.setText(slimPercent + "%");
        // The centre strip shrinks by a quarter of the slider value, so 100 removes 25 pixels. The
        // same value is kept in progressOffset so that saving trims the capture to match. This
        // needs centerBitmap from the slim step. A strip no wider than progress/4 keeps 1 pixel,
        // because a zero-width bitmap cannot be created.
        progressOffset = Math.min(slimPercent / 4, centerBitmap.getWidth() - 1);
        // The strip is scaled, not cropped: drawing the full source rect into a narrower rect
        // squeezes it horizontally, so a 180-wide strip at slider 100 becomes 155 wide.
        RectF realSize = new RectF(0, 0, centerBitmap.getWidth() - progressOffset,
                centerBitmap.getHeight());

        Bitmap bitmapResized = Bitmap.createBitmap((int) realSize.right,
                (int) realSize.bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResized);
        canvas.drawBitmap(centerBitmap, centerSrcRect, realSize, null);

        // set the modified cropped piece of image to image view

        imageViewCenter.setImageBitmap(bitmapResized);

        // Shift the face overlay left by half the removed width so it follows the squeezed middle;
        // with 25 removed it moves to minLeft - 12.
        int left = minLeft - ((centerBitmap.getWidth() - bitmapResized.getWidth()) / 2);

        // A new params object is built on each change from the crop size and top used in the slim
        // step.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cropWidth, cropHeight);
        params.topMargin = cropTop;
        params.leftMargin = left;

        imageViewFace.setLayoutParams(params);
        params.leftMargin = left;
        params.rightMargin = 0;
    }

    /**
     * Nothing happens at drag start; the title switches to the percentage on the first progress
     * change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar changedSeekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar changedSeekBar) {
        // Restores the heading once the drag ends, replacing the percentage.
        tvTitle.setText("Make Me Slim");
    }
}
