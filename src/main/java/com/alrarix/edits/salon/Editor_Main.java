/*
 * Photo editor screen where the user places image and text stickers over a loaded photo, edits the
 * selected one and saves the result. Each sticker is a StickerView child of stickerViewsContainer,
 * and a sticker counts as selected while its border is visible; the move, color, opacity and
 * eraser tools and the three seek bars act on the first such child. Erasing zooms
 * stickerCanvasLayout around the sticker through applyGroupTransform and records the factor as the
 * sticker's parent scale, which leaveEditMode and resetStickers undo. Text stickers come back from
 * Editor_Text through onActivityResult. Saving goes through SaveImageTask, which takes a snapshot
 * of stickerCanvasLayout on the UI thread, writes a PNG in the background and then moves on to
 * sharing.
 */
package com.alrarix.edits.salon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.ads.MobileAds;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.StickerPagerAdapter;
import adapters.TattooPagerAdapter;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.editor.MainApplication;

import base.BaseActivity;

import colorpicker.ColorPickerDialog;

import com.editor.txt.Editor_Text;
import com.alrarix.edits.pager.sliding.tab.strip.PagerSlidingTabStrip;
import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;
import com.woxthebox.draglistview.DragListView;

import androidx.core.content.ContextCompat;

import editor.CanvasTouchListener;
import editor.FilterListLayoutListener;
import editor.ImageLoadTask;
import editor.InterstitialLoadCallback;
import editor.LoadDismissListener;
import editor.PanelTouchListener;
import editor.StickerActionListener;
import editor.StickerListFragment;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

import items.ItemEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uz.shift.colorpicker.OnColorChangedListener;

import sticker.StickerData;
import sticker.StickerEraseView;
import sticker.StickerView;

import app.ui.AssetLists;
import app.ui.RepeatTouchListener;

import uz.shift.colorpicker.LineColorPicker;

@SuppressLint({"ClickableViewAccessibility"})
public class Editor_Main extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerViewListener, StickerActionListener {
    // The loaded photo. applyGpuFilter uses it as the filter input, and the erase toggle cuts from
    // it the patch of photo that lies under a sticker.
    public Bitmap backgroundBitmap;
    // This field and the other text style fields (textBackgroundAlpha, textBackgroundDrawable,
    // textRotation, textAlpha, shadowProgress, shadowColor, fontName, textColor) are sent to
    // Editor_Text in the tattooText bundle. They are replaced by the values returned for request
    // 908, so each new text edit starts from the last style used.
    public int textBackgroundColor = Color.BLACK;
    public int textBackgroundAlpha = 0;
    public String textBackgroundDrawable = "0";
    public RelativeLayout eraserButtonLayout;
    public LinearLayout opacityBarLayout;
    public LinearLayout moveLayout;
    public LinearLayout colorSeekBarView;
    public float textRotation = 0;
    // Filled in onCreate in the order move, color, opacity, eraser, matched by position with
    // toolLabels. Several methods recolor index 3 directly as the eraser tool, so that order must
    // be kept.
    public ImageView[] toolIcons = new ImageView[4];
    public Button eraseToggleButton, undoButton, redoButton;
    // Read when Editor_Text returns with request 908: if it is non-null, it is added as a
    // "colored" sticker. The stickerHide button clears it and then sets it to a fresh snapshot of
    // the whole stickerCanvasLayout.
    public static Bitmap savedStickerBitmap;
    public int textAlpha = 100;
    public Button layerListButton;
    public SeekBar hueSeekBar, opacitySeekBar;
    // Color of the selected sticker. setStickerSelected and setStickerColor keep it up to date,
    // and the stickerColorIb dialog opens with it.
    public int selectedColor = Color.parseColor("#ffffff");
    public int shadowProgress = 0;
    public RelativeLayout stickerItemsPanel;
    public ImageView submitView;
    public RelativeLayout eraseLayout;
    // Both are set once in onCreate: the display width in pixels, and the display height minus two
    // dimension resources.
    public float screenWidth, bottomOffset;
    public int shadowColor = Color.BLACK;
    public LinearLayout buttonContainer;
    public LinearLayout touchContainer;
    public String fontName = "fontstar1.ttf";
    // Copied into StickerData.colorType by addSticker, so it must be set before each addSticker
    // call. Text stickers use "colored"; picked stickers use whatever onStickerChosen receives.
    public String stickerColorType;
    public TextView[] toolLabels = new TextView[4];
    // Layer list fragment hosted in stickerFrames. onCreate hands it the sticker container, the
    // frame and the layer button, and the btnLoc case rebuilds its rows from the container.
    public StickerListFragment stickerFragment;
    public LineColorPicker colorPicker;
    public FrameLayout stickerFrames;
    public AdManagerInterstitialAd interstitialAd;
    // stickerBacks is the sticker picker overlay. While it is visible, onActivityResult also
    // forwards results to a pager fragment, and relStickerItemsPanel's visibility decides which
    // pager receives them.
    public RelativeLayout relStickerItemsPanel, stickerBacks;
    public RelativeLayout tattooItemsLayout;
    public RelativeLayout tattooSaveButton, tattooTextLayout;
    public RelativeLayout tattooEditorsLayout;
    public ViewPager stickerPager;
    public PagerSlidingTabStrip stickerTabStrip;
    public StickerPagerAdapter stickerPagerAdapter;
    public PagerSlidingTabStrip tattooTabStrip;
    public ViewPager tattooPager;
    public TattooPagerAdapter tattooPagerAdapter;
    public Typeface tabTypeface;
    public int textColor = Color.WHITE;
    // After onCreate it holds only the "image_editor/thumb_*" asset paths, and the filters
    // recycler's adapter is built from it on first layout.
    public String[] assetThumbNames;
    public RelativeLayout colorButtonLayout;
    public RelativeLayout opacityButtonLayout;
    public SeekBar eraserSizeSeekBar;
    public RelativeLayout moveButtonLayout;
    public FrameLayout stickerViewsContainer;
    public RelativeLayout tattooFiltersPanel;
    public RecyclerView filtersRecycler;
    public RelativeLayout stickerFiltersPanel;
    public RelativeLayout editPanel;
    public RelativeLayout stickerCanvasLayout;
    public FiltersAdapter filterAdapter;
    public ImageView closeFiltersView;
    public ImageView userBitmapView;
    // Timing values given to RepeatTouchListener for the four nudge buttons; each repeat moves the
    // selected sticker by one pixel through moveSticker.
    public int nudgeRepeatInterval = 25;
    public int touchRepeatDelay = 200;

    // Adds a square sticker centered on stickerCanvasLayout, selects it and opens the edit panel.
    // The side length is the svalue202 dimension capped at the canvas height. With a 600 px
    // dimension and a 1080 x 500 canvas, the side becomes 500 and the position becomes (540 - 250,
    // 250 - 250) = (290, 0). A null cutoutBitmap means the sticker is built from path; a text
    // sticker passes its rendered bitmap with an empty path.
    @SuppressLint("NewApi")
    public final void addSticker(String path, Bitmap cutoutBitmap) {
        int constrainedSideLength;

        if (this.editPanel.getVisibility() == View.GONE) {
            this.buttonContainer.setVisibility(View.GONE);
            this.editPanel.setVisibility(View.VISIBLE);
            touchContainer.setVisibility(View.VISIBLE);
        }
        this.hueSeekBar.setProgress(1);

        // Clears every border and undoes any erase zoom, so the new sticker is placed on an
        // unscaled canvas.
        resetStickers();

        StickerData stickerInfo = new StickerData();
        final int defaultStickerWidth = (int) (this.getResources().getDimension(R.dimen.svalue202));
        constrainedSideLength = defaultStickerWidth > this.stickerCanvasLayout.getHeight() ? this.stickerCanvasLayout.getHeight() : defaultStickerWidth;

        stickerInfo.posX = (this.stickerCanvasLayout.getWidth() / 2) - (constrainedSideLength / 2);
        stickerInfo.posY = (this.stickerCanvasLayout.getHeight() / 2) - (constrainedSideLength / 2);
        stickerInfo.width = constrainedSideLength;
        stickerInfo.height = constrainedSideLength;
        stickerInfo.rotation = 0f;
        stickerInfo.stickerPath = path;
        stickerInfo.bitmap = cutoutBitmap;
        stickerInfo.colorType = this.stickerColorType;
        stickerInfo.type = "STICKER";
        stickerInfo.alpha = 255;
        stickerInfo.color = -1;
        stickerInfo.text = "";
        stickerInfo.hueProgress = this.hueSeekBar.getProgress();
        stickerInfo.overlay = null;
        stickerInfo.xyOffset = "0,0";
        stickerInfo.scale = 1.0f;
        stickerInfo.borderSize = this.getResources().getDimension(R.dimen.svalue41);

        StickerView stickerView = new StickerView(this);
        stickerView.listener = this;
        stickerView.parentWidth = this.stickerCanvasLayout.getWidth();
        stickerView.parentHeight = this.stickerCanvasLayout.getHeight();
        stickerView.loadComponentInfo(stickerInfo, true);

        // generateViewId needs API 17, which is why the NewApi warning is suppressed on this
        // method.
        stickerView.setId(View.generateViewId());
        // If the container is null, the view is never attached, but the selection step below still
        // runs.
        if (stickerViewsContainer != null) {
            stickerViewsContainer.addView(stickerView);
        }
        stickerView.setBorderVisibility(true);
        // Any mode other than "hideboder" leaves the other stickers' borders alone, which is fine
        // here because resetStickers already cleared them. This call syncs the opacity, color and
        // eraser bars with the new sticker and keeps the edit panel open.
        setStickerSelected(stickerView, "visible");
    }

    // Shows backgroundBitmap blended with overlayBitmap in userBitmapView. A null argument shows
    // the plain background. Any exception leaves filterResult null, so the view is then set to no
    // image.
    public final void applyGpuFilter(Bitmap overlayBitmap) {
        Bitmap filterResult = null;
        if (overlayBitmap != null) {
            ImageView imageViewTarget = this.userBitmapView;

            Bitmap bitmapToFilter = this.backgroundBitmap;
            try {
                GPUImage imageGPU = new GPUImage(this);
                GPUImageFilter imageFilter = new GPUImageOverlayBlendFilter();
                ((GPUImageOverlayBlendFilter) imageFilter).setBitmap(overlayBitmap);
                imageGPU.setFilter(imageFilter);
                // backgroundBitmap is the input image. overlayBitmap only feeds the blend filter
                // set above.
                imageGPU.setImage(bitmapToFilter);
                filterResult = imageGPU.getBitmapWithFilterApplied();
            } catch (Exception ignored) {
            }
            imageViewTarget.setImageBitmap(filterResult);
        } else {
            this.userBitmapView.setImageBitmap(this.backgroundBitmap);
        }
    }

    // Exit confirmation that onBackPressed reaches only when no overlay, edit panel or layer list
    // is open. Yes finishes the activity and drops any unsaved stickers; No cancels through
    // BackCancelListener.
    public final void showBackConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to back ?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("InlinedApi")
            public void onClick(DialogInterface dialog, int which) {
                Editor_Main.this.finish();
            }
        });
        builder.setNegativeButton("No", new BackCancelListener());

        AlertDialog alert = builder.create();
        alert.show();
    }

    // Returns the first StickerView that both shows its border and is in erase edit mode, or null
    // when there is none. Stickers that are only selected, without edit mode, do not count.
    public final View findSelectedSticker() {
        View view;
        int numChildren = this.stickerViewsContainer.getChildCount();

        view = null;
        for (int i = 0; i < numChildren; i++) {
            view = this.stickerViewsContainer.getChildAt(i);
            if (view instanceof StickerView) {
                StickerView stickerView = (StickerView) view;
                if (stickerView.isBorderVisible() && stickerView.getEditStickerMode()) {
                    break;
                }
            }
            // Clears the candidate after each child that does not match, so the loop ends with
            // null instead of the last child it looked at.
            view = null;
        }
        return view;
    }

    // Turns a sticker's erase edit mode on or off and zooms the whole canvas to match. When
    // enabling, the canvas is scaled about the sticker's center and shifted so that center lands
    // in the middle of the parent. The factor is the parent's shorter side divided by the
    // sticker's scaled diagonal minus twice the two margin dimensions. The same factor is stored
    // on the sticker as its parent scale so it can be undone later.
    public final void setStickerEditMode(View stickerElement, boolean enable) {
        boolean isUnlocked;
         View otherSticker;
         float scaleRatio;

        ((StickerView) stickerElement).setMode(enable);
        ((StickerView) stickerElement).setEnableButtons(enable);

        float pivotPositionX = stickerElement.getX() + ((stickerElement.getWidth() / 2));
        float pivotPositionY = stickerElement.getY() + ((stickerElement.getHeight() / 2));

        RelativeLayout parentView = (RelativeLayout) this.stickerCanvasLayout.getParent();
        float viewportMinSize = (float) Math.min(parentView.getWidth(), parentView.getHeight());
         // Diagonal of the unscaled view, used as the size the sticker needs in any rotation. For
         // a 300 x 400 view it is 500.
         float scaledDiagonalLength = (float) Math.sqrt(
                (stickerElement.getWidth() * stickerElement.getWidth()) + (stickerElement.getHeight() * stickerElement.getHeight()));

        // Shift that moves the sticker center to the parent center, with the canvas's own offset
        // taken into account. With a 1000 px wide parent, a pivot at 300 and the canvas at x 0, it
        // is 500 - 300 = 200.
        float translationOffsetX = parentView.getWidth() / 2 - pivotPositionX - this.stickerCanvasLayout.getX();
        float translationOffsetY = parentView.getHeight() / 2 - pivotPositionY - this.stickerCanvasLayout.getY();

        if (enable) {
            float contentWidth = scaledDiagonalLength * ((StickerView) stickerElement).getScaleFactor();

            float borderAndRotationMarginWidth = this.getResources().getDimension(R.dimen.svalue41) * 2f + (this.getResources()
                    .getDimension(R.dimen.svalue10) * 2f);
            // Example: diagonal 500, scale factor 1, margins adding up to 100 and a parent of 1000
            // x 800 give 800 / 400 = 2.
            scaleRatio = viewportMinSize / (contentWidth - borderAndRotationMarginWidth);
            // Zooms only when the result enlarges the canvas. For a sticker that already fills the
            // view, the canvas, the sticker scale and the parent scale all stay as they were.
            if (scaleRatio >= 1f) {
                applyGroupTransform(this.stickerCanvasLayout, scaleRatio, scaleRatio, pivotPositionX, pivotPositionY,
                        translationOffsetX, translationOffsetY);

                ((StickerView) stickerElement).applyScale(scaleRatio);
                ((StickerView) stickerElement).setParentScale(scaleRatio);
            }
        } else {
            // Puts the canvas back at scale 1 with no translation; the pivot does not matter at
            // scale 1.
            applyGroupTransform(this.stickerCanvasLayout, 1f, 1f, pivotPositionX, pivotPositionY, 0f, 0f);

            // Divides out the earlier zoom, so a parent scale of 2 gives applyScale(0.5). The
            // parent scale is then set back to 1 so that resetStickers does not undo it a second
            // time.
            float inverseScale = 1f / ((StickerView) stickerElement).getParentScale();
            ((StickerView) stickerElement).applyScale(inverseScale);
            ((StickerView) stickerElement).setParentScale(1f);
        }

        // Entering edit mode, every other sticker loses its touch listener. When leaving it, only
        // those whose status is "UNLOCKED" get touch re-enabled.
        int childCount = this.stickerViewsContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            otherSticker = this.stickerViewsContainer.getChildAt(i);
            if (otherSticker instanceof StickerView && otherSticker != stickerElement) {
                if (!enable) {
                    // Locked stickers are skipped here, so they keep whatever touch state they
                    // had.
                    isUnlocked = ((StickerView) otherSticker).getLockUnlockStatus().equals("UNLOCKED");
                    if (isUnlocked) {
                        ((StickerView) otherSticker).setTouchEnabled(true);
                    }
                } else {
                    ((StickerView) otherSticker).setOnTouchListener(null);
                }
            }
        }
    }

    // Closes the sticker edit panel and shows the main buttons again, then deselects all stickers.
    public final void hideEditPanels() {
        if (this.editPanel.getVisibility() == View.VISIBLE) {
            this.editPanel.setVisibility(View.GONE);
            this.touchContainer.setVisibility(View.GONE);
            this.eraseToggleButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);

            this.submitView.setVisibility(View.GONE);
            this.buttonContainer.setVisibility(View.VISIBLE);
        }
        this.resetStickers();
    }

    // Leaves erase edit mode for the sticker returned by findSelectedSticker: it hides the erase
    // controls, recolors the eraser tool, removes the canvas zoom and puts back the erase label.
    // The opacity, move and color buttons call it first so that those tools work on an unzoomed
    // canvas. Without a sticker in edit mode it does nothing.
    public final void leaveEditMode() {
        View selectedStickerView = findSelectedSticker();
        if (selectedStickerView != null) {

            eraseToggleButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);

            this.toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color2));
            this.toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.mantattoo20));
            setStickerEditMode(selectedStickerView, false);
            eraseToggleButton.setText(getResources().getString(R.string.stickererase));

        }
    }

    // Deselects every sticker and undoes any erase zoom, then gives touch back to unlocked
    // stickers. Save, text and picker actions call it first so that neither borders nor zoom
    // appear in snapshots or new layouts. Any exception is printed and stops the loop at that
    // child.
    public final void resetStickers() {
        int totalStickerCount;
        int i;
        View stickerComponent;

        try {
            toolIcons[3].setColorFilter(this.getResources().getColor(R.color.green_color1));
            toolLabels[3].setTextColor(ContextCompat.getColor(this, R.color.green_color1));

            totalStickerCount = this.stickerViewsContainer.getChildCount();
            for (i = 0; i < totalStickerCount; i++) {
                stickerComponent = this.stickerViewsContainer.getChildAt(i);
                if (stickerComponent instanceof StickerView) {
                    ((StickerView) stickerComponent).setBorderVisibility(false);
                    ((StickerView) stickerComponent).setEditStickerMode(false);
                    ((StickerView) stickerComponent).setMode(false);

                    // A parent scale other than 1 marks a sticker that was zoomed for erasing. The
                    // canvas is reset about its center and the sticker's own scale is divided
                    // back.
                    if (((StickerView) stickerComponent).getParentScale() != 1f) {
                        applyGroupTransform(this.stickerCanvasLayout, 1f, 1f, this.stickerCanvasLayout.getWidth() / 2,
                                this.stickerCanvasLayout.getHeight() / 2, 0f, 0f);
                        ((StickerView) stickerComponent).applyScale(1f / ((StickerView) stickerComponent).getParentScale());
                        ((StickerView) stickerComponent).setParentScale(1f);
                    }

                    // Only stickers whose status is "UNLOCKED" get touch enabled again; locked
                    // ones are left as they are.
                    if (((StickerView) stickerComponent).getLockUnlockStatus().equals("UNLOCKED")) {
                        ((StickerView) stickerComponent).setTouchEnabled(true);
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    // Applies scale, pivot and translation to a view group in one step. The translation is added
    // after scaling around the pivot, and invalidate forces a redraw with the new values.
    public final void applyGroupTransform(ViewGroup target, float scaleX, float scaleY, float pivotX, float pivotY, float translateX, float translateY) {
        target.setScaleX(scaleX);
        target.setScaleY(scaleY);
        target.setPivotX(pivotX);
        target.setPivotY(pivotY);
        target.setTranslationX(translateX);
        target.setTranslationY(translateY);
        target.invalidate();
    }

    // Colors the tool whose icon view id equals toolResId with green_color2 and all the others
    // with green_color1. A value that matches no icon id, such as 0 passed by the eraser actions,
    // resets every tool to the normal color.
    public final void highlightTool(int toolResId) {
        for (int idx = 0; idx < this.toolIcons.length; idx++) {
            if (toolIcons[idx].getId() == toolResId) {
                toolIcons[idx].setColorFilter(getResources().getColor(R.color.green_color2));
                toolLabels[idx].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color2));
            } else {
                toolIcons[idx].setColorFilter(getResources().getColor(R.color.green_color1));
                toolLabels[idx].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color1));
            }
        }
    }

    // Called with "hideboder" from onTouchDown, which clears the border and edit state of every
    // other sticker. The rotate and scale callbacks and addSticker pass other strings, which leave
    // the other stickers as they are. In both cases a StickerView argument then loads its opacity,
    // color or hue, and eraser size into the bars, and the edit panel is opened.
    public final void setStickerSelected(View selectedView, String mode) {
        View childView;
         int childIndex;
         int childCount;

        if (mode.equals("hideboder")) {
            childCount = this.stickerViewsContainer.getChildCount();
            int totalStickerCount = childCount;
            for (childIndex = 0; childIndex < totalStickerCount; childIndex++) {
                childView = this.stickerViewsContainer.getChildAt(childIndex);
                if (childView instanceof StickerView && childView != selectedView) {
                    ((StickerView) childView).setBorderVisibility(false);
                    ((StickerView) childView).setEditStickerMode(false);
                    ((StickerView) childView).setMode(false);
                }
            }
        }

        if (selectedView instanceof StickerView) {
            this.opacitySeekBar.setProgress(((StickerView) selectedView).getAlphaProg());
            this.selectedColor = ((StickerView) selectedView).getColor();

            // "white" stickers are tinted with an exact color, shown on the color line picker. Any
            // other type uses a hue value, shown on the hue bar.
            if (((StickerView) selectedView).getColorType().equals("white")) {
                this.colorPicker.setSelectedColor(this.selectedColor);
            } else {
                this.hueSeekBar.setProgress(((StickerView) selectedView).getHueProg());
            }

            this.eraserSizeSeekBar.setProgress(((StickerView) selectedView).getEraseBrushSize());
            if (this.editPanel.getVisibility() == View.GONE) {
                this.buttonContainer.setVisibility(View.GONE);
                this.editPanel.setVisibility(View.VISIBLE);
                this.touchContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // Gives the first selected sticker an exact color and switches it to the "white" color type,
    // then points the picker at that color. With no selected sticker it changes nothing; onCreate
    // relies on this when it calls it before any sticker exists.
    public final void setStickerColor(int colorValue) {
        int childCount = this.stickerViewsContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View stickerComponent = stickerViewsContainer.getChildAt(i);
            if (stickerComponent instanceof StickerView && ((StickerView) stickerComponent).isBorderVisible()) {
                // The hue reset must come first: if it fires onProgressChanged, that marks this
                // same sticker "colored" at hue 1, and the two lines below then override it with
                // the exact color.
                hueSeekBar.setProgress(1);
                ((StickerView) stickerComponent).setColor(colorValue);
                ((StickerView) stickerComponent).setColorType("white");
                selectedColor = colorValue;
                colorPicker.setSelectedColor(colorValue);
                return;
            }
        }
    }

    // Moves every selected sticker by one pixel. Unlike the other tools it does not stop at the
    // first match. Screen Y grows downward, so "decY" moves up, which is what the up button sends.
    // An unknown direction string moves nothing.
    public final void moveSticker(String direction) {
        int totalStickerCount = this.stickerViewsContainer.getChildCount();
        for (int i = 0; i < totalStickerCount; i++) {
            View stickerComponent = this.stickerViewsContainer.getChildAt(i);
            if (stickerComponent instanceof StickerView && ((StickerView) stickerComponent).isBorderVisible()) {
                if (direction.equals("incrX")) {
                    stickerComponent.setX(stickerComponent.getX() + 1f);
                }
                if (direction.equals("decX")) {
                    stickerComponent.setX(stickerComponent.getX() - 1f);
                }
                if (direction.equals("incrY")) {
                    stickerComponent.setY(stickerComponent.getY() + 1f);
                }
                if (direction.equals("decY")) {
                    stickerComponent.setY(stickerComponent.getY() - 1f);
                }
            }
        }
    }


    // On RESULT_OK the edit panel and erase controls are hidden first. Request 908 is the text
    // editor started by the tattooText button. Request 1019 carries a color ("pixel") and a child
    // index ("visiblePosition"): that child gets its border back, and a non-zero color is applied
    // to it as a "white" exact color. Whatever the result code, the result is afterwards forwarded
    // to a picker fragment while stickerBacks is visible.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            this.editPanel.setVisibility(View.GONE);
            this.touchContainer.setVisibility(View.GONE);
            this.eraseToggleButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.submitView.setVisibility(View.GONE);
            if (data != null || requestCode == 908 || requestCode == 1018 || requestCode == 1019) {
                if (requestCode == 908) {
                    try {
                        Bundle stickerBundle = data.getExtras();
                        // Stores the text style that Editor_Text returns, so the next text edit
                        // starts from it. The defaults apply only to keys that are missing from
                        // the bundle.
                        this.fontName = stickerBundle.getString("fontName", "");
                        this.textColor = stickerBundle.getInt("tColor", Color.parseColor("#4149b6"));
                        this.shadowColor = stickerBundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                        this.shadowProgress = stickerBundle.getInt("shadowProg", 0);
                        this.textAlpha = stickerBundle.getInt("tAlpha", 100);
                        this.textBackgroundDrawable = stickerBundle.getString("bgDrawable", "0");
                        this.textBackgroundAlpha = stickerBundle.getInt("bgAlpha", 255);
                        this.textRotation = stickerBundle.getFloat("rotation", 0);
                        this.textBackgroundColor = stickerBundle.getInt("bgColor", 0);
                        // The rendered text is expected in the static savedStickerBitmap. It is
                        // added as a centered "colored" sticker with an empty path.
                        if (savedStickerBitmap != null) {
                            stickerColorType = "colored";
                            addSticker("", savedStickerBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == 1018) {
                    Bundle stickerBundle = data.getExtras();
                    stickerBundle.getString("value");
                }

                if (requestCode == 1019) {
                    Bundle choice = data.getExtras();
                    int pickedColor = choice.getInt("pixel");
                    choice.getString("way");
                    int stickerPosition = choice.getInt("visiblePosition");

                    View selectedView = this.stickerViewsContainer.getChildAt(stickerPosition);

                    if (selectedView instanceof StickerView) {
                        ((StickerView) this.stickerViewsContainer.getChildAt(stickerPosition)).setBorderVisibility(true);
                        if (pickedColor != 0 && ((StickerView) selectedView).isBorderVisible()) {
                            selectedColor = pickedColor;
                            ((StickerView) selectedView).setColorType("white");
                            ((StickerView) selectedView).setColor(pickedColor);
                        }
                    }
                    if (this.editPanel.getVisibility() == View.GONE) {
                        this.editPanel.setVisibility(View.VISIBLE);
                        touchContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Sends the result on to the fragment on the current page: the tattoo pager while
        // relStickerItemsPanel is visible, otherwise the sticker pager. The child count checks
        // skip pagers that have no pages yet.
        if (stickerBacks.getVisibility() != View.VISIBLE) {
            return;
        }
        if (relStickerItemsPanel.getVisibility() == View.VISIBLE) {
            if (tattooPager.getChildCount() != 0) {
                this.tattooPagerAdapter.fragments.get(this.tattooPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        } else if (stickerPager.getChildCount() != 0) {
            this.stickerPagerAdapter.fragments.get(this.stickerPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    // Back closes one layer at a time, in this order: the picker overlay, then the edit panel
    // (after deselecting), then the layer list, and only then the exit prompt. If any step throws,
    // the default back action runs instead.
    @Override
    public final void onBackPressed() {
        try {
            if (stickerBacks.getVisibility() == View.VISIBLE) {
                stickerBacks.setVisibility(View.GONE);
                layerListButton.setVisibility(View.VISIBLE);
            } else if (this.editPanel.getVisibility() == View.VISIBLE) {
                resetStickers();
                editPanel.setVisibility(View.GONE);
                touchContainer.setVisibility(View.GONE);
                eraseToggleButton.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitView.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
            } else if (stickerFrames.getVisibility() == View.VISIBLE) {
                // Slides the layer list left by its right edge over 200 ms, and hides it once that
                // same 200 ms has passed, so the view is gone only after the animation ends.
                stickerFrames.animate().translationX(-stickerFrames.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stickerFrames.setVisibility(View.GONE);
                        layerListButton.setVisibility(View.VISIBLE);
                    }
                }, 200);
            } else {
                showBackConfirm();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }

    }

    // Dispatches every button in the editor by view id. Most branches first move the edit panel,
    // erase controls and tool bars to the state that the action needs.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Toggles the layer list. When opening it, the fragment's rows, lock flags and
            // lock-all mode are rebuilt from the current container children before the panel
            // slides in. When it is already shown, it slides out and is hidden after the
            // animation.
            case R.id.btnLoc:
                resetStickers();
                if (this.editPanel.getVisibility() == View.VISIBLE) {
                    this.buttonContainer.setVisibility(View.VISIBLE);
                    this.editPanel.setVisibility(View.GONE);
                    touchContainer.setVisibility(View.GONE);
                    eraseToggleButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    this.submitView.setVisibility(View.GONE);
                }
                if (this.stickerFrames.getVisibility() == View.GONE) {
                    layerListButton.setVisibility(View.GONE);
                    stickerFragment.layerItems.clear();
                    if (stickerFragment.stickerContainer.getChildCount() != 0) {
                        stickerFragment.emptyView.setVisibility(View.GONE);
                        stickerFragment.listLayout.setVisibility(View.VISIBLE);
                        stickerFragment.lockStates = new boolean[stickerFragment.stickerContainer.getChildCount()];

                        int itemCount = stickerFragment.stickerContainer.getChildCount();
                        int lockedStickers = 0;
                        int unlockedStickers = 0;
                        // Walks the children from last to first. The last child is drawn on top,
                        // so it becomes the first row, and each ItemEntry keeps the child's index
                        // as its id.
                        int loopIndex = stickerFragment.stickerContainer.getChildCount() - 1;
                        while (loopIndex >= 0) {
                            stickerFragment.layerItems.add(new ItemEntry(Long.valueOf(loopIndex), stickerFragment.stickerContainer.getChildAt(loopIndex)));
                            if (stickerFragment.stickerContainer.getChildAt(loopIndex) instanceof StickerView) {
                                // Children that are not StickerViews keep the default false and
                                // are counted as unlocked below.
                                stickerFragment.lockStates[loopIndex] = ((StickerView) stickerFragment.stickerContainer.getChildAt(loopIndex)).lockFlag;
                            }
                            if (stickerFragment.lockStates[loopIndex]) {
                                ++lockedStickers;
                            } else {
                                ++unlockedStickers;
                            }
                            --loopIndex;
                        }
                        // Example: three stickers with one locked give 1 locked and 2 unlocked, so
                        // the mode is "Lock_Mixed". With none locked the mode is "Lock_All"; with
                        // all locked it is "UnLock_All".
                        if (itemCount == unlockedStickers) {
                            stickerFragment.lockMode = "Lock_All";
                            stickerFragment.lockAllIcon.setImageResource(R.drawable.img_item);
                        } else if (itemCount == lockedStickers) {
                            stickerFragment.lockMode = "UnLock_All";
                            stickerFragment.lockAllIcon.setImageResource(R.drawable.img_no_item);
                        } else {
                            stickerFragment.lockMode = "Lock_Mixed";
                            stickerFragment.lockAllIcon.setImageResource(R.drawable.img_no_item);
                        }
                    } else {
                        stickerFragment.emptyView.setVisibility(View.VISIBLE);
                        stickerFragment.listLayout.setVisibility(View.INVISIBLE);
                    }
                    DragListView dragList = stickerFragment.dragListView;
                    stickerFragment.bindLayerRows();
                    dragList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    this.stickerFrames.setVisibility(View.VISIBLE);
                    // Slides the panel in to its layout position; the close path slides it out to
                    // the left of its right edge.
                    this.stickerFrames.animate().translationX(this.stickerFrames.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                    return;
                }
                this.stickerFrames.setVisibility(View.VISIBLE);
                this.stickerFrames.animate().translationX(-this.stickerFrames.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        stickerFrames.setVisibility(View.GONE);
                        layerListButton.setVisibility(View.VISIBLE);
                    }
                }, 200);
                return;

            // Erase toggle for the sticker in edit mode. It recomputes the erase crop area,
            // switches the erase view's mode and then shows or hides the erase tools. With no
            // sticker in edit mode it does nothing.
            case R.id.btnLocks:
                View stickerElement = findSelectedSticker();
                if (stickerElement != null) {
                    StickerEraseView stickerEraseView = ((StickerView) stickerElement).eraseView;
                    stickerEraseView.touchActive = false;

                    int cropOriginLeft = (stickerEraseView.offsetLeft);
                    int cropOriginTop = (stickerEraseView.offsetTop);
                    // The crop area is the erase view minus its padding on both sides: a 400 px
                    // wide view with 20 px padding gives 360.
                    float cropTargetWidth = (stickerEraseView.getWidth() - stickerEraseView.padding * 2);
                    float cropTargetHeight = (stickerEraseView.getHeight() - stickerEraseView.padding * 2);

                    stickerEraseView.cropArea = stickerEraseView.createCropArea(cropOriginLeft, cropOriginTop, (int) cropTargetWidth, (int) cropTargetHeight, stickerEraseView.padding,
                            stickerEraseView.padding);
                    // Switches eraseMode between 1 and 2. Leaving mode 1 writes the mask into
                    // maskBitmap through applyMask, but only when maskChanged is set. Leaving any
                    // other mode resets the mask and returns to mode 1.
                    if (stickerEraseView.eraseMode == 1) {
                        if (stickerEraseView.maskBitmap != null) {
                            if (stickerEraseView.maskChanged) {
                                stickerEraseView.maskBitmap = stickerEraseView.applyMask(stickerEraseView.maskBitmap);
                            }
                        }
                        stickerEraseView.eraseMode = 2;
                    } else {
                        stickerEraseView.resetMask(true);
                        stickerEraseView.eraseMode = 1;
                    }
                    stickerEraseView.invalidate();
                    // When the sticker is not in adjust mode, the part of the photo under it is
                    // copied so the sticker can show it.
                    if (((StickerView) stickerElement).isAdjustMode()) {
                        eraseToggleButton.setText(getResources().getString(R.string.stickererase));
                        this.opacityBarLayout.setVisibility(View.GONE);
                        moveLayout.setVisibility(View.GONE);
                        colorSeekBarView.setVisibility(View.GONE);
                        eraseLayout.setVisibility(View.GONE);
                        highlightTool(0);

                    } else {
                        this.opacityBarLayout.setVisibility(View.GONE);
                        moveLayout.setVisibility(View.GONE);
                        colorSeekBarView.setVisibility(View.GONE);
                        eraseLayout.setVisibility(View.VISIBLE);
                        highlightTool(0);

                        eraseToggleButton.setText(getResources().getString(R.string.stickeradjust));
                        this.toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color2));
                        this.toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color2));
                        // Size of the sticker after its view scale, and its top-left corner with
                        // the scale taken around the view center. A 200 px wide sticker at x 100
                        // with scaleX 1.5 gives a width of 300 and an xOffset of 100 - 50 = 50.
                        float imageWidth = (stickerElement.getWidth()) * stickerElement.getScaleX();
                        float imageHeight = (stickerElement.getHeight()) * stickerElement.getScaleY();

                        float xOffset = stickerElement.getX() - (imageWidth - (stickerElement.getWidth())) / 2;
                        float yOffset = stickerElement.getY() - (imageHeight - (stickerElement.getHeight())) / 2;
                        float xEnd = backgroundBitmap.getWidth();
                        float yEnd = backgroundBitmap.getHeight();

                        // Part of the photo under the sticker, clipped to the photo bounds
                        float xStart = xOffset;
                        float yStart = yOffset;
                        float cropWidth = imageWidth;
                        float cropHeight = imageHeight;

                        // Clips the source rectangle to the photo. An xStart of 900 with a width
                        // of 300 on a 1000 px photo gives a width of 100, and a negative start
                        // becomes 0.
                        if (xStart < 0) {
                            xStart = 0;
                        }
                        if (yStart < 0) {
                            yStart = 0;
                        }
                        if (xStart + cropWidth > xEnd) {
                            cropWidth = xEnd - xStart;
                        }
                        if (yStart + cropHeight > yEnd) {
                            cropHeight = yEnd - yStart;

                        }
                        // A transparent bitmap the size of the scaled sticker. The clipped crop is
                        // drawn into it at (xStart - xOffset, yStart - yOffset), so any part of
                        // the sticker outside the photo stays transparent; an xOffset of -30 draws
                        // the crop 30 px in from the left.
                        Bitmap localUserBitmap = Bitmap.createBitmap(Math.round(imageWidth), Math.round(imageHeight), Bitmap.Config.ARGB_8888);
                        Bitmap croppedUserBitmap = Bitmap.createBitmap(backgroundBitmap, Math.round(xStart), Math.round(yStart), Math.round(cropWidth),
                                Math.round(cropHeight));
                        Canvas croppedCanvas = new Canvas(localUserBitmap);
                        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        croppedCanvas.drawBitmap(croppedUserBitmap, (xStart - xOffset), (yStart - yOffset), paint);
                        ((StickerView) stickerElement).setUserImagePatch(
                                Bitmap.createScaledBitmap(localUserBitmap, stickerElement.getWidth(), stickerElement.getHeight(), true));
                    }
                    return;
                }
                return;

            // Takes the selected sticker back from an exact color to hue mode at hue 1, and moves
            // the color picker to position 2 or 0 depending on isColorBlack.
            case R.id.ibSeekBarColorCancel:
                int stickerCount = stickerViewsContainer.getChildCount();
                for (int j = 0; j < stickerCount; j++) {
                    View stickerChild = this.stickerViewsContainer.getChildAt(j);
                    if (stickerChild instanceof StickerView) {
                        if (((StickerView) stickerChild).isBorderVisible()) {
                            hueSeekBar.setProgress(1);
                            if (((StickerView) stickerChild).isColorBlack()) {
                                colorPicker.setSelectedColorPosition(2);
                            } else {
                                colorPicker.setSelectedColorPosition(0);
                            }
                            ((StickerView) stickerChild).setColorType("colored");
                            ((StickerView) stickerChild).setHueProg(1);
                            return;
                        }
                    }
                }
                return;

            // Check button. It closes the edit panel, and while the canvas is zoomed for erasing
            // (scale above 1) it only leaves that state and returns. Otherwise it asks whether to
            // save.
            case R.id.ivTattooSubmit:
                if (this.editPanel.getVisibility() == View.VISIBLE) {
                    this.buttonContainer.setVisibility(View.VISIBLE);
                    this.editPanel.setVisibility(View.GONE);
                    touchContainer.setVisibility(View.GONE);
                    eraseToggleButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    this.submitView.setVisibility(View.GONE);
                }
                if (stickerCanvasLayout.getScaleX() > 1) {
                    eraseToggleButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    resetStickers();
                    eraseToggleButton.setText(getResources().getString(R.string.stickererase));
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure want to save ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int which) {
                        if (Editor_Main.this.stickerFrames.getVisibility() == View.VISIBLE) {
                            Editor_Main.this.stickerFrames.animate().translationX(-Editor_Main.this.stickerFrames.getRight()).setDuration(200)
                                    .setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Editor_Main.this.stickerFrames.setVisibility(View.GONE);
                                    Editor_Main.this.layerListButton.setVisibility(View.VISIBLE);
                                }
                            }, 200);
                        }
                        // Deselects and unzooms before the task starts, because SaveImageTask's
                        // onPreExecute takes its snapshot of the canvas as it is shown, borders
                        // and zoom included.
                        Editor_Main.this.resetStickers();
                        new SaveImageTask().execute("");
                    }
                });
                builder.setNegativeButton("No", new SaveCancelListener());
                final AlertDialog alert = builder.create();
                alert.show();
                return;
            // The opacity, move and color buttons first leave erase mode so the canvas is
            // unzoomed, then show only their own control bar and highlight their icon.
            case R.id.stickerOPacity:
                leaveEditMode();
                this.opacityBarLayout.setVisibility(View.VISIBLE);
                moveLayout.setVisibility(View.GONE);
                colorSeekBarView.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);

                eraseToggleButton.setVisibility(View.GONE);
                highlightTool(R.id.ivStickerOPacity);
                return;
            case R.id.stickerMove:
                leaveEditMode();
                this.opacityBarLayout.setVisibility(View.GONE);
                moveLayout.setVisibility(View.VISIBLE);
                colorSeekBarView.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                eraseToggleButton.setVisibility(View.GONE);
                highlightTool(R.id.ivStickerMove);
                return;
            case R.id.stickerColor:
                leaveEditMode();
                this.opacityBarLayout.setVisibility(View.GONE);
                moveLayout.setVisibility(View.GONE);
                colorSeekBarView.setVisibility(View.VISIBLE);
                eraseLayout.setVisibility(View.GONE);
                eraseToggleButton.setVisibility(View.GONE);
                highlightTool(R.id.ivStickerColor);
                return;
            case R.id.tattooEditors:
                hideEditPanels();
                return;
            // Opens Editor_Text for a new text sticker. It sends a centered square box, sized like
            // addSticker's but measured on stickerViewsContainer, together with the current text
            // style, and waits for request 908.
            case R.id.tattooText:
                resetStickers();
                this.editPanel.setVisibility(View.GONE);
                touchContainer.setVisibility(View.GONE);
                this.eraseToggleButton.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.submitView.setVisibility(View.GONE);

                Intent textEditor = new Intent(this, Editor_Text.class);
                Bundle textBundle = new Bundle();
                int boxSize = (int) (getResources().getDimension(R.dimen.svalue202));
                if (boxSize > this.stickerViewsContainer.getHeight()) {
                    boxSize = this.stickerViewsContainer.getHeight();
                }

                // The halving uses integer division before the result is stored as a float: a 1081
                // px width gives 540, not 540.5.
                textBundle.putFloat("X", (this.stickerViewsContainer.getWidth() / 2) - (boxSize / 2));
                textBundle.putFloat("Y", (this.stickerViewsContainer.getHeight() / 2) - (boxSize / 2));
                textBundle.putInt("wi", boxSize);
                textBundle.putInt("he", boxSize);
                textBundle.putString("text", "");
                textBundle.putString("fontName", this.fontName);
                textBundle.putInt("tColor", this.textColor);
                textBundle.putInt("tAlpha", this.textAlpha);

                textBundle.putInt("shadowColor", this.shadowColor);
                textBundle.putInt("shadowProg", this.shadowProgress);
                textBundle.putString("bgDrawable", this.textBackgroundDrawable);
                textBundle.putInt("bgColor", this.textBackgroundColor);
                textBundle.putInt("bgAlpha", this.textBackgroundAlpha);
                textBundle.putFloat("rotation", this.textRotation);
                textBundle.putString("view", "tattoo");
                textEditor.putExtras(textBundle);
                startActivityForResult(textEditor, 908);
                return;
            // Same confirm-then-save flow as the check button, but without its zoom check or panel
            // handling; No cancels through TattooCancelListener.
            case R.id.tattooSave:
                AlertDialog.Builder saveBuilder = new AlertDialog.Builder(this);
                saveBuilder.setMessage("Are you sure want to save ?");
                saveBuilder.setCancelable(true);
                saveBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int which) {
                        if (Editor_Main.this.stickerFrames.getVisibility() == View.VISIBLE) {
                            Editor_Main.this.stickerFrames.animate().translationX(-Editor_Main.this.stickerFrames.getRight()).setDuration(200)
                                    .setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Editor_Main.this.stickerFrames.setVisibility(View.GONE);
                                    Editor_Main.this.layerListButton.setVisibility(View.VISIBLE);
                                }
                            }, 200);
                        }
                        Editor_Main.this.resetStickers();
                        new SaveImageTask().execute("");
                    }
                });
                saveBuilder.setNegativeButton("No", new TattooCancelListener());
                AlertDialog alertDialog = saveBuilder.create();
                alertDialog.show();
                return;
            // Opens the picker overlay with relStickerItemsPanel shown and stickerItemsPanel
            // hidden. That choice makes onActivityResult forward results to the tattoo pager.
            case R.id.tattooItems:
                resetStickers();
                this.editPanel.setVisibility(View.GONE);
                touchContainer.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.submitView.setVisibility(View.GONE);
                layerListButton.setVisibility(View.GONE);
                this.stickerItemsPanel.setVisibility(View.GONE);

                this.relStickerItemsPanel.setVisibility(View.VISIBLE);
                this.stickerBacks.setVisibility(View.VISIBLE);
                return;

            // Eraser tool. Each selected sticker switches erase edit mode: one already in edit
            // mode leaves it and its canvas zoom, any other enters it and shows the erase toggle.
            // The eraser icon is recolored to match.
            case R.id.stickerEraser:
                this.opacityBarLayout.setVisibility(View.GONE);
                moveLayout.setVisibility(View.GONE);
                colorSeekBarView.setVisibility(View.GONE);
                eraseToggleButton.setText(getResources().getString(R.string.stickererase));
                View selectedStickerView = null;
                highlightTool(0);

                int totalStickerCount = this.stickerViewsContainer.getChildCount();
                for (int i = 0; i < totalStickerCount; i++) {
                    selectedStickerView = this.stickerViewsContainer.getChildAt(i);
                    if (selectedStickerView instanceof StickerView && ((StickerView) selectedStickerView).isBorderVisible()) {
                        if (((StickerView) selectedStickerView).getEditStickerMode()) {
                            eraseToggleButton.setVisibility(View.GONE);
                            eraseLayout.setVisibility(View.GONE);
                            this.toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color1));
                            this.toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color1));
                            setStickerEditMode(selectedStickerView, false);
                        } else {
                            eraseLayout.setVisibility(View.GONE);

                            eraseToggleButton.setVisibility(View.VISIBLE);
                            this.toolIcons[3].setColorFilter(getResources().getColor(R.color.green_color2));
                            this.toolLabels[3].setTextColor(ContextCompat.getColor(Editor_Main.this, R.color.green_color2));
                            setStickerEditMode(selectedStickerView, true);
                        }
                    }
                }
                // submitView flips on every press, even when no sticker is selected.
                if (this.submitView.getVisibility() == View.VISIBLE) {
                    this.submitView.setVisibility(View.GONE);
                    return;
                } else {
                    this.submitView.setVisibility(View.VISIBLE);
                    return;
                }
            // Undo and redo only set a flag on the erase view of the sticker in edit mode and
            // invalidate it so the erase view redraws; without such a sticker they do nothing.
            case R.id.stickerEraseUndo:
                View undoStickerView = findSelectedSticker();
                if (undoStickerView != null) {

                    StickerEraseView stickerEraseView = ((StickerView) undoStickerView).eraseView;
                    stickerEraseView.undoRequested = true;
                    stickerEraseView.invalidate();
                    return;
                }
                return;
            case R.id.stickerEraseRedo:
                View redoStickerView = findSelectedSticker();
                if (redoStickerView != null) {
                    StickerEraseView stickerEraseView = ((StickerView) redoStickerView).eraseView;
                    stickerEraseView.redoRequested = true;
                    stickerEraseView.invalidate();
                    return;
                }
                return;

            case R.id.stickerIbBack:
                this.onBackPressed();
                return;
            // Clears savedStickerBitmap, deselects so no borders are drawn, and then stores a
            // full-size ARGB_8888 snapshot of stickerCanvasLayout in it. A canvas with zero width
            // or height makes createBitmap throw; the finally block still runs, and the exception
            // leaves onClick.
            case R.id.stickerHide:
                savedStickerBitmap = null;
                int childCount = this.stickerViewsContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View stickerChild = this.stickerViewsContainer.getChildAt(i);
                    if (stickerChild instanceof StickerView) {
                        if (((StickerView) stickerChild).isBorderVisible()) {
                        }
                    }
                }
                resetStickers();
                View view = this.stickerCanvasLayout;
                Bitmap newBitmap;
                try {
                    newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas newCanvas = new Canvas(newBitmap);
                    view.draw(newCanvas);
                } finally {
                    view.destroyDrawingCache();
                }
                savedStickerBitmap = newBitmap;
                return;
            // Opens ColorPickerDialog starting from the selected sticker's color. A pick goes
            // through setStickerColor; cancelling changes nothing.
            case R.id.stickerColorIb:
                int currentColor = this.selectedColor;
                new ColorPickerDialog(this, currentColor, new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public void onColorPicked(int selectedColor) {
                        setStickerColor(selectedColor);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                return;
            default:
        }
    }

    // Builds the screen: it binds the views and listeners, sets up the layer fragment and both
    // picker pagers, starts loading the photo passed as "imagePath", fills the color line and
    // prepares the filter thumbnail list.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_photo);

        getSupportActionBar().hide();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // Example: a 1920 px tall display with the two dimensions at 150 and 165 px gives 1920 -
        // 315 = 1605.
        this.bottomOffset = displayMetrics.heightPixels - (getResources().getDimension(R.dimen.svalue51) + getResources()
                .getDimension(R.dimen.svalue55));

        try {
            // Ads are set up only when the network is available, and any exception is ignored, so
            // the editor still opens without ads. The interstitial result goes to
            // InterstitialLoadCallback, which is given this activity.
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdInitListener());
                AdManagerAdRequest interstitialRequest = new AdManagerAdRequest(new AdManagerAdRequest.Builder());
                AdManagerInterstitialAd.load(this, getResources().getString(R.string.i_save_manfit), interstitialRequest, new InterstitialLoadCallback(this));
            }
        } catch (Exception e) {
        }

        this.tabTypeface = AssetLists.loadFont(this);
        this.stickerFrames = (FrameLayout) this.findViewById(R.id.stickerFrames);

        this.tattooEditorsLayout = this.findViewById(R.id.tattooEditors);

        this.editPanel = (RelativeLayout) findViewById(R.id.stickerOPacity2);
        this.stickerCanvasLayout = (RelativeLayout) this.findViewById(R.id.tattooEditors2);
        this.userBitmapView = (ImageView) this.findViewById(R.id.userBitmaps1);

        this.stickerViewsContainer = (FrameLayout) this.findViewById(R.id.stickerViews);
        this.tattooItemsLayout = (RelativeLayout) this.findViewById(R.id.tattooItems);
        this.tattooSaveButton = (RelativeLayout) this.findViewById(R.id.tattooSave);
        this.tattooTextLayout = (RelativeLayout) this.findViewById(R.id.tattooText);
        this.stickerBacks = (RelativeLayout) this.findViewById(R.id.stickerBacks);

        this.buttonContainer = this.findViewById(R.id.tattooBtnContainers);
        this.touchContainer = findViewById(R.id.containerStickerTouch);
        this.opacityBarLayout = (LinearLayout) findViewById(R.id.stickerOpacityLins);
        this.moveLayout = (LinearLayout) findViewById(R.id.stickerMove2);
        this.colorSeekBarView = (LinearLayout) findViewById(R.id.seekbarColorView);
        this.eraseLayout = (RelativeLayout) findViewById(R.id.stickerErase);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seekOPacitys);
        this.hueSeekBar = (SeekBar) findViewById(R.id.seekBarColorMains);
        this.eraserSizeSeekBar = (SeekBar) findViewById(R.id.seekstickerErase);
        // Brush size range 0 to 40, starting at 10; onProgressChanged raises anything below 5 to
        // 5.
        this.eraserSizeSeekBar.setMax(40);
        this.eraserSizeSeekBar.setProgress(10);
        this.eraserSizeSeekBar.setOnSeekBarChangeListener(this);
        this.eraserButtonLayout = (RelativeLayout) this.findViewById(R.id.stickerEraser);
        this.colorButtonLayout = (RelativeLayout) this.findViewById(R.id.stickerColor);
        this.opacityButtonLayout = (RelativeLayout) this.findViewById(R.id.stickerOPacity);
        this.moveButtonLayout = (RelativeLayout) this.findViewById(R.id.stickerMove);
        this.eraserButtonLayout.setOnClickListener(this);
        this.colorButtonLayout.setOnClickListener(this);
        this.opacityButtonLayout.setOnClickListener(this);
        this.moveButtonLayout.setOnClickListener(this);
        // Set before the listener below is registered, so this first change does not reach
        // onProgressChanged.
        hueSeekBar.setProgress(1);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        hueSeekBar.setOnSeekBarChangeListener(this);

        this.submitView = (ImageView) this.findViewById(R.id.ivTattooSubmit);
        this.submitView.setVisibility(View.GONE);
        this.layerListButton = (Button) this.findViewById(R.id.btnLoc);
        this.eraseToggleButton = (Button) this.findViewById(R.id.btnLocks);
        this.undoButton = (Button) this.findViewById(R.id.stickerEraseUndo);
        this.redoButton = (Button) this.findViewById(R.id.stickerEraseRedo);

        eraseToggleButton.setText(getResources().getString(R.string.stickererase));
        this.submitView.setOnClickListener(this);
        this.layerListButton.setOnClickListener(this);
        this.eraseToggleButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);

        tattooItemsLayout.setOnClickListener(this);
        tattooSaveButton.setOnClickListener(this);
        tattooTextLayout.setOnClickListener(this);
        tattooEditorsLayout.setOnClickListener(this);

        // Positions 0 to 3 must stay move, color, opacity, eraser, because other code recolors
        // index 3 as the eraser.
        this.toolIcons[0] = (ImageView) findViewById(R.id.ivStickerMove);
        this.toolIcons[1] = (ImageView) findViewById(R.id.ivStickerColor);
        this.toolIcons[2] = (ImageView) findViewById(R.id.ivStickerOPacity);
        this.toolIcons[3] = (ImageView) findViewById(R.id.ivStickerEraser);

        this.toolLabels[0] = (TextView) findViewById(R.id.txtStickerMove);
        this.toolLabels[1] = (TextView) findViewById(R.id.txtStickerColor);
        this.toolLabels[2] = (TextView) findViewById(R.id.txtStickerOPacity);
        this.toolLabels[3] = (TextView) findViewById(R.id.txtStickerEraser);
        highlightTool(R.id.ivStickerMove);

        this.relStickerItemsPanel = this.findViewById(R.id.relstickerItems);
        this.stickerItemsPanel = (RelativeLayout) this.findViewById(R.id.stickerItems);

        // The fragment gets the container, frame and button references before the transaction is
        // committed. It is placed into stickerFrames under the tag "fragment".
        this.stickerFragment = new StickerListFragment();
        this.stickerFragment.stickerContainer = this.stickerViewsContainer;
        this.stickerFragment.framePanel = this.stickerFrames;
        this.stickerFragment.layersButton = this.layerListButton;
        this.getSupportFragmentManager().beginTransaction().replace(R.id.stickerFrames, this.stickerFragment, "fragment").commit();

        this.stickerCanvasLayout.setOnTouchListener(new CanvasTouchListener(Editor_Main.this));

        this.editPanel.setOnTouchListener(new PanelTouchListener());

        this.tattooTabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.pagersticker);
        this.stickerTabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabStripsticker);
        this.tattooPager = (ViewPager) this.findViewById(R.id.viewPagersticker);
        this.stickerPager = (ViewPager) this.findViewById(R.id.viewpagersticker);

        // Both pager adapters use the platform getFragmentManager, not the support manager used
        // for the layer fragment above.
        this.tattooPagerAdapter = new TattooPagerAdapter(Editor_Main.this, Editor_Main.this.getFragmentManager());

        this.tattooPager.setAdapter(tattooPagerAdapter);
        this.tattooTabStrip.setViewPager(tattooPager);

        tattooPager.setCurrentItem(0);

        this.stickerPagerAdapter = new StickerPagerAdapter(Editor_Main.this, getFragmentManager());
        this.stickerPager.setAdapter(stickerPagerAdapter);
        this.stickerTabStrip.setViewPager(stickerPager);

        // The typeface is set after the strip is bound to its pager, and updateTabStyles
        // re-applies it to the tabs that already exist.
        this.stickerTabStrip.tabTypeface = this.tabTypeface;
        this.stickerTabStrip.tabTypefaceStyle = Typeface.NORMAL;
        this.stickerTabStrip.updateTabStyles();
        this.stickerPager.setCurrentItem(0);

        AssetLists.loadFont(this);

        // With extras present, the photo is loaded on a new thread behind a non-cancelable
        // progress dialog; LoadDismissListener runs when that dialog closes. ImageLoadTask
        // receives the path, the activity and the dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String path = bundle.getString("imagePath");
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getResources().getString(R.string.loadingdialog));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(new ImageLoadTask(Editor_Main.this, path, progressDialog)).start();
            progressDialog.setOnDismissListener(new LoadDismissListener(Editor_Main.this));
        }

        // Needs at least 26 entries in AssetLists.colorPalette, each a string that
        // Color.parseColor accepts.
        int pickerColors[] = new int[26];
        for (int idx = 0; idx < pickerColors.length; idx++) {
            pickerColors[idx] = Color.parseColor(AssetLists.colorPalette[idx]);
        }
        this.colorPicker = (LineColorPicker) findViewById(R.id.stickerColorPallates);
        this.colorPicker.setColors(pickerColors);
        this.colorPicker.setSelectedColor(selectedColor);
        setStickerColor(this.colorPicker.getColor());
        this.colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setStickerColor(colorPicker.getColor());
            }
        });

        // Swallows touches on the picker overlay so they do not reach the canvas underneath.
        this.stickerBacks.setOnTouchListener(new ConsumeTouchListener());
        ImageButton rightBtn = findViewById(R.id.ibstickerRight);
        ImageButton upBtn = findViewById(R.id.ibstickerUp);
        ImageButton downBtn = findViewById(R.id.ibstickerDown);
        ImageButton leftBtn = findViewById(R.id.ibstickerLeft);
        // Each arrow repeats while held: left sends "decX", right "incrX", up "decY", down
        // "incrY".
        leftBtn.setOnTouchListener(new RepeatTouchListener(touchRepeatDelay, nudgeRepeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("decX");
            }
        }));
        rightBtn.setOnTouchListener(new RepeatTouchListener(touchRepeatDelay, nudgeRepeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("incrX");
            }
        }));
        upBtn.setOnTouchListener(new RepeatTouchListener(touchRepeatDelay, nudgeRepeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("decY");
            }
        }));
        downBtn.setOnTouchListener(new RepeatTouchListener(touchRepeatDelay, nudgeRepeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveSticker("incrY");
            }
        }));

        this.tattooFiltersPanel = (RelativeLayout) findViewById(R.id.tattooFilters);
        this.stickerFiltersPanel = (RelativeLayout) findViewById(R.id.stickerFilters);
        this.closeFiltersView = (ImageView) findViewById(R.id.closeFilters);

        this.filtersRecycler = (RecyclerView) findViewById(R.id.recycleFilters);
        this.filtersRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Runs once, on the recycler's first layout, and removes itself so the adapter is created
        // only once, with the recycler's measured height. Layout happens after onCreate returns,
        // so assetThumbNames has already been filtered below by then.
        this.filtersRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                filtersRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                filterAdapter = new FiltersAdapter(assetThumbNames, Editor_Main.this, Editor_Main.this.filtersRecycler.getHeight());
                filtersRecycler.setAdapter(filterAdapter);
                filterAdapter.itemClickListener = new FilterItemClickListener(Editor_Main.this);
            }
        });

        try {
            // On IOException the field stays null and the filtering below is skipped.
            assetThumbNames = this.getAssets().list("image_editor");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetThumbNames != null) {
            ArrayList<String> thumbPaths = new ArrayList<String>();
            for (String element : assetThumbNames) {
                // Keeps only names containing "thumb_" and prefixes the folder: "thumb_1.jpg"
                // becomes "image_editor/thumb_1.jpg".
                if (element.contains("thumb_")) {
                    thumbPaths.add("image_editor" + "/" + element);
                }
            }
            assetThumbNames = thumbPaths.toArray(new String[thumbPaths.size()]);
            this.filtersRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new FilterListLayoutListener(Editor_Main.this));
        }

        closeFiltersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerFiltersPanel.setVisibility(View.GONE);
            }
        });

        // Tapping tattooFiltersPanel shows stickerFiltersPanel, and closeFilters hides it again.
        tattooFiltersPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerFiltersPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    // Called by a StickerView to copy itself. The copy is built from the original's component
    // info, added on top of the other stickers and shown with its border. Its color is set again
    // afterwards: the exact color for "white" stickers, the hue for others.
    @Override
    @TargetApi(17)
    public void onDuplicate(View view) {
        resetStickers();
        StickerView newStickerView = new StickerView(this);
        newStickerView.listener = this;
        newStickerView.parentWidth = this.stickerCanvasLayout.getWidth();
        newStickerView.parentHeight = this.stickerCanvasLayout.getHeight();
        newStickerView.loadComponentInfo(((StickerView) view).getComponentInfo(), false);

        newStickerView.setId(View.generateViewId());
        this.stickerViewsContainer.addView(newStickerView);

        if (((StickerView) view).getComponentInfo().colorType.equals("white")) {
            newStickerView.setColor(((StickerView) view).getComponentInfo().color);
        } else {
            newStickerView.setHueProg(((StickerView) view).getComponentInfo().hueProgress);
        }
        newStickerView.setBorderVisibility(true);
    }

    public void onCenterX(View view) {
    }

    public void onCenterXY(View view) {
    }

    public void onCenterY(View view) {
    }

    public void onOtherXY(View view) {
    }

    // Routes each bar to the first selected sticker and then stops. It ignores fromUser, so
    // changes made by code count too: when setStickerSelected moves the bars, the values are
    // written back to the selected sticker.
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekOPacitys) {
            int childCount = this.stickerViewsContainer.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View stickerComponent = this.stickerViewsContainer.getChildAt(i);
                if (stickerComponent instanceof StickerView) {
                    if (((StickerView) stickerComponent).isBorderVisible()) {
                        ((StickerView) stickerComponent).setAlphaProg(progress);
                        return;
                    }
                }
            }
        } else if (seekBar.getId() == R.id.seekBarColorMains) {
            int childCount = this.stickerViewsContainer.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View stickerComponent = this.stickerViewsContainer.getChildAt(i);
                if (stickerComponent instanceof StickerView) {
                    if (((StickerView) stickerComponent).isBorderVisible()) {
                        ((StickerView) stickerComponent).setColorType("colored");
                        ((StickerView) stickerComponent).setHueProg(progress);
                        return;
                    }
                }
            }
        } else if (seekBar.getId() == R.id.seekstickerErase) {
            int childCount = this.stickerViewsContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View stickerComponent = this.stickerViewsContainer.getChildAt(i);
                if (stickerComponent instanceof StickerView) {
                    if (((StickerView) stickerComponent).isBorderVisible()) {
                        // Brush sizes below 5 are raised to 5, so a progress of 3 gives a size of
                        // 5 and the usable range is 5 to 40.
                        if (progress < 5) {
                            ((StickerView) stickerComponent).setEraseBrushSize(5);
                            return;
                        }
                        ((StickerView) stickerComponent).setEraseBrushSize(progress);
                        return;
                    }
                }
            }
        }
    }

    // Rotating or scaling selects the sticker without clearing the others' borders, unlike
    // onTouchDown.
    @Override
    public void onRotateDown(View view) {
        setStickerSelected(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    public void onScaleDown(View view) {
        setStickerSelected(view, "viewboder");
    }

    public void onScaleMove(View view) {
    }

    public void onScaleUp(View view) {
    }

    // Shows the main buttons on every resume. onActivityResult runs before onResume, so this also
    // happens when coming back from Editor_Text.
    @Override
    public final void onResume() {
        super.onResume();
        this.buttonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    // Picker callback: closes the overlay, brings back the layer button and adds the chosen
    // sticker from its path with the given color type.
    @Override
    public final void onStickerChosen(String stickerPath, String chosenColorType) {
        stickerBacks.setVisibility(View.GONE);
        layerListButton.setVisibility(View.VISIBLE);
        this.stickerColorType = chosenColorType;
        addSticker(stickerPath, null);
    }

    // When the eraser size bar is released, shows a preview of the brush at the center of the
    // selected sticker's erase view.
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        if (id == R.id.seekstickerErase) {
            int childCount = this.stickerViewsContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View stickerComponent = this.stickerViewsContainer.getChildAt(i);
                if (stickerComponent instanceof StickerView) {
                    if (((StickerView) stickerComponent).isBorderVisible()) {
                        StickerEraseView stickerEraseView = ((StickerView) stickerComponent).eraseView;
                        stickerEraseView.showBrushPreview(stickerEraseView.getWidth() / 2, stickerEraseView.getHeight() / 2, true);

                        return;
                    }
                }
            }
        }
    }

    // A touch on a sticker selects it and clears the selection and edit state of every other
    // sticker.
    @Override
    public void onTouchDown(View view) {
        setStickerSelected(view, "hideboder");
    }

    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onTouchUp(View view) {
    }

    // Saves the canvas as a PNG. onPreExecute takes the snapshot on the UI thread, doInBackground
    // writes it to a file, and onPostExecute either waits with an ads dialog or opens
    // Editor_Share. The snapshot is taken in onPreExecute because views must be drawn on the UI
    // thread.
    public final class SaveImageTask extends AsyncTask<String, Void, String> {

        public final Editor_Main activity = Editor_Main.this;
        public final ProgressDialog progressDialog = new ProgressDialog(Editor_Main.this);
        public Bitmap savedBitmap = null;
        public String savedPath = "";

        @Override
        protected String doInBackground(String... params) {
            String emptyPath = "";
            try {

                if (this.savedBitmap != null) {

                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    String pictureFolderName = Editor_Main.this.getResources().getString(R.string.sdcard13);
                    File dir = new File(picturesDir, "/" + pictureFolderName);
                    // True when the folder already existed or mkdirs created it.
                    boolean isDirectoryPresent = false;
                    if (!dir.exists()) {
                        isDirectoryPresent = dir.mkdirs();
                    }
                    if (dir.exists()) {
                        isDirectoryPresent = true;
                    }
                    if (isDirectoryPresent) {
                        long timestamp = System.currentTimeMillis();

                        String fileName = "Photo_" + timestamp + ".png";

                        this.savedPath = dir.getPath() + File.separator + fileName;
                        File file = new File(this.savedPath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream outputStream = new FileOutputStream(file);

                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        this.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.close();
                        // The pixels are freed once written, so this task cannot write the same
                        // bitmap again.
                        if (this.savedBitmap != null) {
                            this.savedBitmap.recycle();
                            this.savedBitmap = null;
                        }
                        // Asks the media scanner to index the new file so it shows up in the
                        // gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        return this.savedPath;
                    }
                    // This runs on the task's worker thread, so the toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Editor_Main.this.getApplicationContext(), Editor_Main.this.getResources().getString(R.string.saveerror), Toast.LENGTH_LONG).show();
                        }
                    });
                    return emptyPath;
                }
                return emptyPath;
            } catch (Error | Exception e) {
                e.printStackTrace();
            }

            return emptyPath;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            this.progressDialog.dismiss();
            try {

                if (MainApplication.isNetworkAvailable(Editor_Main.this)) {

                    final ProgressDialog progress = ProgressDialog.show(Editor_Main.this, "", "Showing ads...", true);
                    progress.setCancelable(false);
                    progress.setCanceledOnTouchOutside(false);
                    new Handler().postDelayed(new PostSaveRunnable(this, progress, result), 2000);

                } else {
                    if (!result.equals("")) {
                        Intent shareIntent = new Intent(Editor_Main.this, Editor_Share.class);
                        shareIntent.putExtra("path", this.savedPath);
                        shareIntent.putExtra("from", "PeircingImage");
                        startActivity(shareIntent);

                    }
                }

            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage(Editor_Main.this.getResources().getString(R.string.saving_image));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            try {

                Editor_Main.this.stickerCanvasLayout.setDrawingCacheEnabled(true);
                this.savedBitmap = Bitmap.createBitmap(Editor_Main.this.stickerCanvasLayout.getDrawingCache());
                Editor_Main.this.stickerCanvasLayout.setDrawingCacheEnabled(false);

            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            if (this.savedBitmap == null) {
                View view = Editor_Main.this.stickerCanvasLayout;
                try {

                    this.savedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas newCanvas = new Canvas(this.savedBitmap);
                    view.draw(newCanvas);

                } catch (Error | Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
