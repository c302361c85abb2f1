/*
 * A full-screen crop activity: onCreate sizes a decode limit from the display, loads the bitmap,
 * enlarges it when it is small, hands it to the crop view, and then wires a submit control and
 * seventeen ratio controls (one free-form, sixteen fixed). The crop view and loadedBitmap are the
 * shared state. Ratio controls only reconfigure the view, while submit reads the view's crop rect
 * and divides it by loadedBitmap's size. The result goes back to the caller as a colon-separated
 * string under the same extra key it arrived on. onDestroy detaches the bitmap from the view
 * before recycling it.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import util.UriPathResolver;

/**
 * Loads the image named by the "imagePath" extra into a crop view. On submit it returns that path
 * with four crop fractions appended. With no extras, nothing is loaded and loadedBitmap stays
 * null.
 */
public class Editor_Portion extends Activity {

    /**
     * Crop control that every listener works on; onDestroy clears its bitmap and sets it to null,
     * so it must not be used after destruction.
     */
    public CropImageView cropImageView;

    /**
     * Bitmap shown in the crop view and the denominator of every fraction submit produces; this
     * activity recycles it in onDestroy.
     */
    public Bitmap loadedBitmap = null;

    /**
     * One control per crop mode; each is bound to a view id in onCreate and given its listener
     * there.
     */
    public TextView customRatioButton, ratioSquareButton, ratio12Button, ratio34Button, ratio35Button;
    public TextView ratio45Button, ratio53Button, ratio57Button, ratio21Button, ratio23Button, ratio32Button;
    public TextView ratio43Button, ratio47Button, ratio54Button, ratio56Button, ratio916Button, ratio169Button;

    /**
     * Holds the incoming path until submit overwrites it with that path plus four colon-separated
     * fractions.
     */
    public String imagePath = "";

    public ImageView submitImageView;

    @Override
    public final void onCreate(Bundle instance) {

        super.onCreate(instance);
        // Must run before setContentView, because the framework rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_portion);

        RelativeLayout relAppNameLayout = (RelativeLayout) findViewById(R.id.relAppName);
        RelativeLayout containerImageLayout = (RelativeLayout) findViewById(R.id.containerImage);
        RelativeLayout relBtnsLayout = (RelativeLayout) findViewById(R.id.relBtns);

        cropImageView = (CropImageView) findViewById(R.id.userTakenBitmap);
        submitImageView = (ImageView) findViewById(R.id.imgPicSubmit);

        customRatioButton = (TextView) findViewById(R.id.cViewsCustom);
        ratioSquareButton = (TextView) findViewById(R.id.cViewsSquare);
        ratio12Button = (TextView) findViewById(R.id.cViews12);
        ratio21Button = (TextView) findViewById(R.id.cViews21);
        ratio23Button = (TextView) findViewById(R.id.cViews23);
        ratio32Button = (TextView) findViewById(R.id.cViews32);
        ratio34Button = (TextView) findViewById(R.id.cViews34);
        ratio35Button = (TextView) findViewById(R.id.cViews35);
        ratio43Button = (TextView) findViewById(R.id.cViews43);
        ratio45Button = (TextView) findViewById(R.id.cViews45);
        ratio47Button = (TextView) findViewById(R.id.cViews47);
        ratio53Button = (TextView) findViewById(R.id.cViews53);
        ratio54Button = (TextView) findViewById(R.id.cViews54);
        ratio56Button = (TextView) findViewById(R.id.cViews56);
        ratio57Button = (TextView) findViewById(R.id.cViews57);
        ratio916Button = (TextView) findViewById(R.id.cViews916);
        ratio169Button = (TextView) findViewById(R.id.cViews169);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        Bundle extras = getIntent().getExtras();

        // Without extras, the bitmap stays null and the crop view stays empty, but every listener
        // below is still attached.
        if (extras != null) {
            try {
                // Only when loading, the height shrinks by two dimension resources, so both the
                // decode limit and the enlarge test below use the remaining area.
                height = height - (int) (getResources().getDimension(R.dimen.svalue51) + getResources().getDimension(R.dimen.svalue55));

                // A missing key gives null here, and parsing null throws; the outer catch then
                // finishes the activity with no result.
                imagePath = extras.getString("imagePath");

                cropImageView.setFixedAspectRatio(false);

                android.net.Uri imageUri = Uri.parse(imagePath);
                try {
                    // The limit is the larger side of the usable area, e.g. a 1080x1920 screen
                    // with 200 px removed gives height 1720 and maxRes 1720.
                    int maxRes = (width > height) ? width : height;
                    // A decode failure leaves loadedBitmap null instead of ending the method; the
                    // size check below then throws on it, and the outer catch finishes the
                    // activity.
                    loadedBitmap = UriPathResolver.decodeSampledBitmap(UriPathResolver.getFilePath(imageUri, Editor_Portion.this), maxRes);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadedBitmap = null;
                }

                // The bitmap is enlarged only when both sides are smaller than the area: with
                // 1080x1720, a 400x300 bitmap is passed to scaleBitmap, but a 1200x300 one is kept
                // as decoded.
                if (loadedBitmap.getWidth() < width && loadedBitmap.getHeight() < height) {
                    loadedBitmap = UriPathResolver.scaleBitmap(loadedBitmap, width, height);
                }

                cropImageView.setImageBitmap(loadedBitmap);

            } catch (Error err) {
                // Catching Error as well covers an OutOfMemoryError from decoding or scaling,
                // which the inner catch of Exception lets through; in either case the activity
                // closes without setting a result.
                finish();
                return;
            } catch (Exception e) {
                finish();
                return;
            }
        }

        submitImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fractions below treat this rect as being in loadedBitmap pixels.
                RectF cropRect = cropImageView.getActualCropRect();

                float cropStartX = cropRect.left;
                float cropStartY = cropRect.top;

                float cropRectWidth = cropRect.width();
                float cropRectHeight = cropRect.height();

                // Worked case: a 1000x800 bitmap with a crop at left 100, top 80, size 500x400
                // gives 0.1, 0.1, 0.5 and 0.5.
                float xRatio = cropStartX / loadedBitmap.getWidth();
                float yRatio = cropStartY / loadedBitmap.getHeight();
                float cropWidthRatio = cropRectWidth / loadedBitmap.getWidth();
                float cropHeightRatio = cropRectHeight / loadedBitmap.getHeight();

                // Continuing that case, the returned string is the original path followed by
                // ":0.1:0.1:0.5:0.5".
                imagePath = imagePath + ":" + xRatio + ":" + yRatio + ":" + cropWidthRatio + ":" + cropHeightRatio;

                Intent returnIntent = new Intent();
                returnIntent.putExtra("imagePath", imagePath);
                // The result is set before finish so that the caller's result callback receives
                // RESULT_OK together with the extra.
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });

        customRatioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Unlocks the crop box so its width and height drag independently; this is also
                // the state set while loading.
                cropImageView.setFixedAspectRatio(false);
            }
        });

        ratioSquareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The fixed flag is switched on first, and then the ratio is given as width and
                // height; 1, 1 keeps the box square.
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(1, 1);

            }
        });

        ratio12Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                // 1 wide by 2 high gives a tall box; the mirrored pair 2, 1 belongs to the next
                // control, and the other pairs follow the same width-first order.
                cropImageView.setAspectRatio(1, 2);

            }
        });

        ratio21Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 1);

            }
        });

        ratio23Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(2, 3);

            }
        });

        ratio32Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 2);

            }
        });

        ratio34Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 4);

            }
        });

        ratio35Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(3, 5);

            }
        });

        ratio43Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 3);

            }
        });

        ratio45Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 5);

            }
        });

        ratio47Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(4, 7);

            }
        });

        ratio53Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 3);

            }
        });

        ratio54Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 4);

            }
        });

        ratio56Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 6);

            }
        });

        ratio57Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(5, 7);

            }
        });

        ratio916Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                // 9 by 16 is tall; the next control swaps it to 16 by 9.
                cropImageView.setAspectRatio(9, 16);

            }
        });

        ratio169Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cropImageView.setFixedAspectRatio(true);
                cropImageView.setAspectRatio(16, 9);

            }
        });
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        if (cropImageView != null) {
            // Detaching the bitmap from the view first keeps the view from drawing it after the
            // recycle below, which would throw.
            cropImageView.setImageBitmap(null);
            cropImageView = null;
        }

        if (loadedBitmap != null) {
            loadedBitmap.recycle();
            loadedBitmap = null;
        }

        // These calls only request finalization and collection; the runtime decides whether and
        // when either one runs.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

}
