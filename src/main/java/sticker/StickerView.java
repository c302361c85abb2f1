/*
 * Draws and edits one sticker on the editor canvas. The art is painted by the StickerEraseView
 * child, which fills the whole view, and this view draws the border and handles over it in
 * dispatchDraw. loadComponentInfo copies a StickerData into view size, position, rotation, scale
 * and look, and getComponentInfo reads them back, so load must run first. On ACTION_DOWN,
 * onStickerTouch picks a mode with handleAt and records the start state in screen pixels; MOVE
 * applies rotation, scale or position from that state, and UP reports the end. Several eraseView
 * fields (padding, imagePaint, brushScale, eraseMode) are shared state that this view sets
 * directly.
 */
package sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.TextureAssets;

/**
 * A sticker on the editor canvas: its art (eraseView) inside a border with four handles, delete
 * (top left), duplicate (top right), rotate (bottom left) and scale (bottom right). Dragging the
 * body moves it. Selected means the border shows; edit mode hands the touches to the eraser.
 */
@SuppressLint("ViewConstructor")
public final class StickerView extends FrameLayout {

    /**
     * For a rotate, scale or move touch the calls come as Down, any number of Move, then Up.
     * onDuplicate comes alone on ACTION_DOWN at the duplicate handle, and delete calls nothing
     * because the view removes itself.
     */
    public interface StickerViewListener {
        void onDuplicate(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    /**
     * handleAt returns these values, and its modes array and the drawn labels follow the same
     * corner order: top left, top right, bottom left, bottom right.
     */
    public static final int MOVE = 0, DELETE = 1, DUPLICATE = 2, ROTATE = 3, SCALE = 4;

    /**
     * May be null; every call in this class checks it first.
     */
    public StickerViewListener listener;
    // Size of the canvas; the sticker's centre is kept inside it while dragging.
    public int parentWidth, parentHeight;
    /**
     * Its padding is the border room around the art, where the border line and the handle centres
     * sit.
     */
    public final StickerEraseView eraseView;
    // Set from the layer list: a locked sticker ignores touches.
    public boolean lockFlag;
    /**
     * Set only by loadComponentInfo; getComponentInfo dereferences it, so calling that first
     * throws a NullPointerException.
     */
    public StickerData data;
    /**
     * When eraseButtons is true, handleAt always returns MOVE and dispatchDraw draws the border
     * without handles.
     */
    public boolean borderVisible, editStickerMode, eraseButtons, colorBlack;
    /**
     * Screen pixels per canvas pixel: raw finger deltas are divided by it, and the canvas position
     * of the centre is multiplied by it.
     */
    public float parentScale = 1f;
    // Handle size factor that undoes the canvas zoom (applyScale).
    public float handleScale = 1f;
    /**
     * alphaProg goes to Paint.setAlpha (0 to 255); hueProg is the angle in degrees given to
     * hueMatrix.
     */
    public int alphaProg = 255, color = Color.WHITE, hueProg = 1;
    public String colorType = "colored";
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Touch state, from ACTION_DOWN.
    public int dragMode;
    /**
     * centerX and centerY are the sticker centre in screen pixels, so that they compare directly
     * with getRawX and getRawY.
     */
    public float downRawX, downRawY, startX, startY, startRotation, startScale, startAngle, startDistance, centerX, centerY;

    /**
     * Kept in a field so that setTouchEnabled attaches and removes this same instance.
     */
    public final OnTouchListener touchHandler = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onStickerTouch(event);
        }
    };

    public StickerView(Context context) {
        super(context);
        eraseView = new StickerEraseView(context);
        addView(eraseView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        handlePaint.setColor(Color.parseColor("#1E3A5F"));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true);
        setTouchEnabled(true);
    }

    /**
     * Builds the sticker from info. A copy (isNew false) is placed a little lower right than the
     * original, so both can be seen.
     */
    public void loadComponentInfo(StickerData info, boolean isNew) {
        // The same instance stays referenced, so getComponentInfo later reads path, type, text,
        // overlay and offsets from it.
        this.data = info;
        // Border size rounded to whole pixels, for example 12.6 gives 13; this value is the handle
        // room and also the copy offset below.
        int pad = Math.round(info.borderSize);
        eraseView.padding = pad;
        Bitmap art = info.bitmap;
        // A supplied bitmap wins; otherwise the art is read from stickerPath. Missing or
        // undecodable bytes leave art null.
        if (art == null && info.stickerPath != null) {
            byte[] bytes = TextureAssets.loadBytes(getContext(), info.stickerPath);
            if (bytes != null) {
                art = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        eraseView.sourceBitmap = art;
        // No art means not dark.
        colorBlack = art != null && isDark(art);
        setLayoutParams(new LayoutParams(info.width, info.height));
        // A copy is shifted by twice the padding, for example pad 10 moves it 20 pixels right and
        // 20 down.
        setX(info.posX + (isNew ? 0 : pad * 2));
        setY(info.posY + (isNew ? 0 : pad * 2));
        setRotation(info.rotation);
        setScaleX(info.scale);
        setScaleY(info.scale);
        // A null colour type falls back to "colored", which applyLook treats as the hue path.
        colorType = info.colorType == null ? "colored" : info.colorType;
        color = info.color;
        hueProg = info.hueProgress;
        // Alpha and the colour filter are separate settings of the same imagePaint, so applyLook
        // after this does not undo the alpha.
        setAlphaProg(info.alpha);
        applyLook();
    }

    public StickerData getComponentInfo() {
        // A new snapshot each call. The size comes from the layout params, not from the measured
        // size, and scale from scaleX alone because this class always sets X and Y scale together.
        StickerData info = new StickerData();
        info.posX = getX();
        info.posY = getY();
        info.width = getLayoutParams().width;
        info.height = getLayoutParams().height;
        info.rotation = getRotation();
        info.scale = getScaleX();
        info.stickerPath = data.stickerPath;
        // The art as it shows now, erased parts included.
        info.bitmap = eraseView.maskedArt();
        info.colorType = colorType;
        info.type = data.type;
        info.alpha = alphaProg;
        info.color = color;
        info.text = data.text;
        info.hueProgress = hueProg;
        info.overlay = data.overlay;
        info.xyOffset = data.xyOffset;
        info.borderSize = data.borderSize;
        return info;
    }

    // True when the art's opaque pixels are, on average, close to black.
    public static boolean isDark(Bitmap art) {
        // Samples a grid of about 16 steps along the longer side: an 800x400 art gives step 50, so
        // 16 by 8 = 128 pixels. Art under 16 pixels wide and high is read pixel by pixel.
        int step = Math.max(1, Math.max(art.getWidth(), art.getHeight()) / 16);
        long sum = 0;
        int count = 0;
        for (int y = 0; y < art.getHeight(); y += step) {
            for (int x = 0; x < art.getWidth(); x += step) {
                int pixel = art.getPixel(x, y);
                // Only mostly opaque pixels count, so transparent margins don't pull the average
                // toward black.
                if (Color.alpha(pixel) > 128) {
                    sum += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
                    count++;
                }
            }
        }
        // sum / count is the mean of r+g+b in integer division; below 192 means the mean channel
        // is under 64. Art with no opaque sample gives count 0 and returns false.
        return count > 0 && sum / count < 3 * 64;
    }

    // "white": the art painted in one colour; otherwise its own colours turned by hueProg degrees.
    public void applyLook() {
        // SRC_IN keeps each pixel's alpha from the art and replaces its colour with color, which
        // paints the shape flat.
        if ("white".equals(colorType)) {
            eraseView.imagePaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        } else {
            eraseView.imagePaint.setColorFilter(new ColorMatrixColorFilter(hueMatrix(hueProg)));
        }
        eraseView.invalidate();
    }

    /**
     * Hue rotation around the luminance weights r, g and b. Each of the three colour rows sums to
     * 1 for any angle, so greys stay grey; at 0 degrees (c 1, s 0) the matrix is the identity, and
     * the last row passes alpha through.
     */
    public static ColorMatrix hueMatrix(float degrees) {
        float c = (float) Math.cos(Math.toRadians(degrees));
        float s = (float) Math.sin(Math.toRadians(degrees));
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    // Handle radius in this view's pixels: constant on screen, but never wider than the border room.
    public float handleRadius() {
        // Example: padding 30 and handleScale 1 give radius 15 at scale 2, while scale 0.5 would
        // give 60, so it is capped at 30.
        return Math.min(eraseView.padding, eraseView.padding * handleScale / getScaleX());
    }

    /**
     * x and y are in this view's own unscaled and unrotated frame, as onTouch receives them, so
     * the corners need no transform.
     */
    public int handleAt(float x, float y) {
        // With no border shown, the first touch on a sticker always drags it.
        if (!borderVisible || eraseButtons) {
            return MOVE;
        }
        // Hit reach is 1.5 times the drawn radius. Corners are tested in order, so on a sticker
        // small enough for reaches to overlap, delete wins.
        float pad = eraseView.padding, reach = handleRadius() * 1.5f;
        float[][] corners = {{pad, pad}, {getWidth() - pad, pad}, {pad, getHeight() - pad}, {getWidth() - pad, getHeight() - pad}};
        int[] modes = {DELETE, DUPLICATE, ROTATE, SCALE};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= reach) {
                return modes[i];
            }
        }
        return MOVE;
    }

    public boolean onStickerTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = handleAt(event.getX(), event.getY());
                // Removal happens at once with no listener call; the parent is assumed to be a
                // ViewGroup.
                if (dragMode == DELETE) {
                    ((ViewGroup) getParent()).removeView(this);
                    return true;
                }
                // dragMode stays DUPLICATE, so no MOVE or UP branch matches and the rest of this
                // gesture does nothing.
                if (dragMode == DUPLICATE) {
                    if (listener != null) {
                        listener.onDuplicate(this);
                    }
                    return true;
                }
                int[] location = new int[2];
                ((View) getParent()).getLocationOnScreen(location);
                // The parent's screen origin plus the centre in canvas pixels, scaled. Rotation
                // and scale pivot on the centre, so they don't move it. Example: parent at x 0,
                // getX 100, width 200 and parentScale 0.5 give centerX (100 + 100) * 0.5 = 100.
                centerX = location[0] + (getX() + getWidth() / 2f) * parentScale;
                centerY = location[1] + (getY() + getHeight() / 2f) * parentScale;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                startRotation = getRotation();
                startScale = getScaleX();
                // Angle of the finger around the centre at the start; the rotate branch adds how
                // far this angle turns.
                startAngle = (float) Math.toDegrees(Math.atan2(downRawY - centerY, downRawX - centerX));
                // At least 1, so the scale division never divides by zero when the touch lands on
                // the centre.
                startDistance = (float) Math.max(1, Math.hypot(downRawX - centerX, downRawY - centerY));
                // A touched sticker is the selected one.
                setBorderVisibility(true);
                if (listener != null) {
                    if (dragMode == ROTATE) {
                        listener.onRotateDown(this);
                    } else if (dragMode == SCALE) {
                        listener.onScaleDown(this);
                    } else {
                        listener.onTouchDown(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX(), rawY = event.getRawY();
                if (dragMode == ROTATE) {
                    // Example: finger moving from 0 to 90 degrees around the centre adds 90 to the
                    // start rotation.
                    setRotation(startRotation + (float) Math.toDegrees(Math.atan2(rawY - centerY, rawX - centerX)) - startAngle);
                    if (listener != null) {
                        listener.onRotateMove(this);
                    }
                } else if (dragMode == SCALE) {
                    // Scale follows the ratio of the finger's distance to the centre: 100 pixels
                    // at down and 150 now with start scale 1 gives 1.5. The result never goes
                    // below 0.2.
                    float scale = Math.max(0.2f, startScale * (float) Math.hypot(rawX - centerX, rawY - centerY) / startDistance);
                    setScaleX(scale);
                    setScaleY(scale);
                    // Same brush formula as applyScale, so the brush keeps its screen size while
                    // the sticker grows or shrinks.
                    eraseView.brushScale = handleScale / scale;
                    // The border width and handle radius depend on scaleX, so they are redrawn.
                    invalidate();
                    if (listener != null) {
                        listener.onScaleMove(this);
                    }
                } else if (dragMode == MOVE) {
                    // The centre stays inside the canvas.
                    float x = startX + (rawX - downRawX) / parentScale;
                    float y = startY + (rawY - downRawY) / parentScale;
                    // Clamps x to the range from minus half the width to parentWidth minus half
                    // the width: width 200 on a 1000 canvas allows -100 to 900.
                    setX(Math.max(-getWidth() / 2f, Math.min(parentWidth - getWidth() / 2f, x)));
                    setY(Math.max(-getHeight() / 2f, Math.min(parentHeight - getHeight() / 2f, y)));
                    if (listener != null) {
                        listener.onTouchMove(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // DELETE and DUPLICATE get no up callback, matching their down handling.
                if (listener != null) {
                    if (dragMode == ROTATE) {
                        listener.onRotateUp(this);
                    } else if (dragMode == SCALE) {
                        listener.onScaleUp(this);
                    } else if (dragMode == MOVE) {
                        listener.onTouchUp(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the border and handles lie on top of the art.
        super.dispatchDraw(canvas);
        if (!borderVisible) {
            return;
        }
        float pad = eraseView.padding;
        // About 2 screen pixels whatever the sticker scale and canvas zoom, but never thinner than
        // 1 view pixel.
        borderPaint.setStrokeWidth(Math.max(1f, 2f * handleScale / getScaleX()));
        canvas.drawRect(pad, pad, getWidth() - pad, getHeight() - pad, borderPaint);
        if (eraseButtons) {
            return;
        }
        float radius = handleRadius();
        // Label height equals the radius, and the baseline is lowered by a third of it so the text
        // sits roughly centred in the circle.
        labelPaint.setTextSize(radius);
        // Order matches handleAt's corners and modes: delete, duplicate, rotate, scale.
        String[] labels = {"X", "+", "R", "S"};
        float[][] corners = {{pad, pad}, {getWidth() - pad, pad}, {pad, getHeight() - pad}, {getWidth() - pad, getHeight() - pad}};
        for (int i = 0; i < corners.length; i++) {
            canvas.drawCircle(corners[i][0], corners[i][1], radius, handlePaint);
            canvas.drawText(labels[i], corners[i][0], corners[i][1] + radius / 3, labelPaint);
        }
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    // Edit mode: the eraser takes the touches. Leaving it keeps what was erased.
    public void setMode(boolean edit) {
        editStickerMode = edit;
        eraseView.editing = edit;
        if (!edit) {
            if (eraseView.eraseMode == 2) {
                eraseView.resetMask(true);
            }
            eraseView.eraseMode = 1;
            eraseView.touchActive = false;
        }
        eraseView.invalidate();
    }

    // True while the erase controls stand in for the handles (edit mode).
    public void setEnableButtons(boolean eraseButtons) {
        this.eraseButtons = eraseButtons;
        invalidate();
    }

    /**
     * Sets only the flag, unlike setMode, which also updates eraseView.
     */
    public void setEditStickerMode(boolean edit) {
        editStickerMode = edit;
    }

    public boolean getEditStickerMode() {
        return editStickerMode;
    }

    // True while the eraser is not cutting (eraseMode 1).
    public boolean isAdjustMode() {
        return eraseView.eraseMode == 1;
    }

    public float getScaleFactor() {
        return getScaleX();
    }

    // The canvas was zoomed by factor: handles, border and brush shrink by it to keep their size
    // on screen (1 / factor undoes it).
    public void applyScale(float factor) {
        // Divides, so zooms add up: factor 2 gives handleScale 0.5, which halves the handles in
        // view pixels and keeps them the same on screen; a later factor 0.5 brings it back to 1.
        handleScale /= factor;
        eraseView.brushScale = handleScale / getScaleX();
        invalidate();
        eraseView.invalidate();
    }

    public void setParentScale(float scale) {
        parentScale = scale;
    }

    public float getParentScale() {
        return parentScale;
    }

    public void setTouchEnabled(boolean enabled) {
        // Passing false removes the listener, so the sticker no longer reacts to touch.
        setOnTouchListener(enabled ? touchHandler : null);
    }

    public String getLockUnlockStatus() {
        return lockFlag ? "LOCKED" : "UNLOCKED";
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        eraseView.imagePaint.setAlpha(alpha);
        eraseView.invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        applyLook();
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
        applyLook();
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setHueProg(int hue) {
        hueProg = hue;
        applyLook();
    }

    public int getEraseBrushSize() {
        return eraseView.brushSize;
    }

    public void setEraseBrushSize(int size) {
        // Stored with no redraw; it takes effect the next time eraseView uses it.
        eraseView.brushSize = size;
    }

    public boolean isColorBlack() {
        return colorBlack;
    }

    public void setUserImagePatch(Bitmap patch) {
        eraseView.userPatch = patch;
    }
}
