/*
 * Draws sourceBitmap into cropArea, which is the view shrunk by padding on every side, and erases
 * parts of it with an art-sized mask. Touches are mapped back into art pixels through the inverse
 * of artMatrix, so each stroke is a Path in art coordinates. Each stroke is drawn onto maskBitmap
 * at once and kept in strokes for undo. Undo and redo move the last stroke between strokes and
 * undone, then rebuild the mask in onDraw. resetMask ends a session, either baking the erasure
 * into the art or dropping it.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The art of a StickerView, drawn inside the border room (padding) and cut by a mask. In edit mode
 * with eraseMode 2, finger strokes erase the art; each stroke can be undone and redone.
 */
public final class StickerEraseView extends View {
    // A stroke is in progress.
    public boolean touchActive;
    public int offsetLeft, offsetTop;
    public int padding;
    // Where the art is drawn, in this view's pixels.
    public Rect cropArea;
    // 1: adjusting (strokes ignored), 2: erasing.
    public int eraseMode = 1;
    // Art-sized mask: opaque where the art shows, clear where it was erased. Null: nothing
    // erased this session.
    public Bitmap maskBitmap;
    public boolean maskChanged;
    // Consumed by the next onDraw, one stroke each.
    public boolean undoRequested, redoRequested;
    // Edit mode of the sticker (StickerView.setMode).
    public boolean editing;
    /**
     * The art. While it is null, onDraw draws nothing and touches are refused; resetMask(true)
     * swaps in the masked copy.
     */
    public Bitmap sourceBitmap;
    // The photo under the sticker, view sized: shown inside the brush preview.
    public Bitmap userPatch;
    public int brushSize = 20;
    // View pixels per screen pixel, kept by StickerView so the brush keeps its size on screen.
    public float brushScale = 1f;
    public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * DST_IN keeps the art only where the mask is opaque, so cleared mask pixels hide the art
     * beneath them.
     */
    public final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Strokes taken back by undo, newest last. Any new stroke empties this list, so redo can only
     * follow undo.
     */
    public final ArrayList<Stroke> undone = new ArrayList<>();
    public boolean previewVisible;
    public float previewX, previewY;
    public final Runnable hidePreview = new Runnable() {
        @Override
        public void run() {
            previewVisible = false;
            invalidate();
        }
    };

    public static final class Stroke {
        public final Path path = new Path();
        public final float width;

        public Stroke(float width) {
            this.width = width;
        }
    }

    public StickerEraseView(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
    }

    public Rect createCropArea(int left, int top, int width, int height, int padX, int padY) {
        // Example: a 300 × 200 view with padding 30 and zero offsets gives Rect(30, 30, 270, 170).
        return new Rect(left + padX, top + padY, left + padX + width, top + padY + height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropArea = createCropArea(offsetLeft, offsetTop, w - padding * 2, h - padding * 2, padding, padding);
    }

    // Maps the art's pixels into cropArea, centred and keeping its aspect ratio.
    public Matrix artMatrix() {
        Matrix matrix = new Matrix();
        if (sourceBitmap != null && cropArea != null) {
            // Example: 200 × 100 art in a 240 × 140 cropArea at (30, 30) scales by min(1.2, 1.4) =
            // 1.2 to 240 × 120 and is placed at (30, 40).
            matrix.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), new RectF(cropArea), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    /**
     * Redraws mask (a new one when null) from the kept strokes: all shown, then each stroke cut.
     */
    public Bitmap applyMask(Bitmap mask) {
        if (mask == null) {
            mask = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Under DST_IN only the alpha counts, so opaque black shows the whole art until the
        // strokes cut it. The mask is rebuilt from scratch because CLEAR cannot be reversed pixel
        // by pixel.
        mask.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(mask);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, erasePaint(stroke.width));
        }
        return mask;
    }

    /**
     * Ends an erase session and forgets its undo history. With keepErased the erased parts are
     * cut out of the art for good; otherwise the whole art shows again.
     */
    public void resetMask(boolean keepErased) {
        if (keepErased && maskBitmap != null) {
            // Must run before maskBitmap is dropped below, since maskedArt reads it.
            sourceBitmap = maskedArt();
        }
        maskBitmap = null;
        maskChanged = false;
        strokes.clear();
        undone.clear();
        invalidate();
    }

    // The art with the mask applied (the art itself when nothing is erased).
    public Bitmap maskedArt() {
        if (maskBitmap == null || sourceBitmap == null) {
            return sourceBitmap;
        }
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        return result;
    }

    // Shows the brush circle at (x, y) for a second, or hides it.
    public void showBrushPreview(int x, int y, boolean show) {
        previewX = x;
        previewY = y;
        previewVisible = show;
        // Cancelling first makes each call restart the one-second timer, so an older timer cannot
        // hide a fresh preview early. Passing show as false hides the preview at once.
        removeCallbacks(hidePreview);
        if (show) {
            postDelayed(hidePreview, 1000);
        }
        invalidate();
    }

    public Paint erasePaint(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes the stroked pixels of the mask transparent, and the round caps and joins
        // match the round brush.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editing || eraseMode != 2 || sourceBitmap == null) {
            // A refused touch returns false, so this view receives none of that gesture's later
            // events.
            return false;
        }
        Matrix inverse = new Matrix();
        Matrix matrix = artMatrix();
        matrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        // point is now in art pixels, so strokes stay in place however the art is scaled in the
        // view.
        inverse.mapPoints(point);
        previewX = event.getX();
        previewY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                // brushSize × brushScale is the radius in view pixels. Dividing by the art-to-view
                // scale turns it into art pixels, and doubling gives a diameter. Example: 2 × 20 ×
                // 1.5 / 1.2 = 50.
                Stroke stroke = new Stroke(2 * brushSize * brushScale / matrix.mapRadius(1f));
                stroke.path.moveTo(point[0], point[1]);
                // A tiny segment, so a tap erases a dot.
                stroke.path.lineTo(point[0] + 0.1f, point[1]);
                strokes.add(stroke);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActive) {
                    strokes.get(strokes.size() - 1).path.lineTo(point[0], point[1]);
                }
                break;
            // An up, a cancel or a second finger's down ends the stroke, so later moves extend
            // nothing.
            default:
                touchActive = false;
                break;
        }
        if (maskBitmap == null) {
            // On the first edit of a session, the whole mask is built from all strokes, the new
            // one included.
            maskBitmap = applyMask(null);
        } else if (!strokes.isEmpty()) {
            Stroke last = strokes.get(strokes.size() - 1);
            // Later events redraw only the last stroke's whole path; clearing pixels that are
            // already clear changes nothing.
            new Canvas(maskBitmap).drawPath(last.path, erasePaint(last.width));
        }
        maskChanged = true;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (undoRequested || redoRequested) {
            // Example: with strokes a, b, c, an undo leaves a, b and puts c in undone; a redo puts
            // c back.
            ArrayList<Stroke> from = undoRequested ? strokes : undone;
            ArrayList<Stroke> to = undoRequested ? undone : strokes;
            // Both flags are cleared even when nothing can move, so a request on an empty list is
            // dropped.
            undoRequested = false;
            redoRequested = false;
            if (!from.isEmpty() && sourceBitmap != null) {
                to.add(from.remove(from.size() - 1));
                maskBitmap = applyMask(maskBitmap);
                maskChanged = true;
            }
        }
        if (sourceBitmap == null) {
            return;
        }
        Matrix matrix = artMatrix();
        // An offscreen layer confines DST_IN to the art, so the mask cannot cut into whatever is
        // already on the canvas beneath this view.
        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(sourceBitmap, matrix, imagePaint);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, matrix, maskPaint);
        }
        canvas.restoreToCount(layer);
        // The brush circle shows only while erasing, either during a stroke or until hidePreview
        // runs.
        if (editing && eraseMode == 2 && (touchActive || previewVisible)) {
            float radius = brushSize * brushScale;
            if (userPatch != null) {
                Path circle = new Path();
                circle.addCircle(previewX, previewY, radius, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(circle);
                canvas.drawBitmap(userPatch, null, new Rect(0, 0, getWidth(), getHeight()), null);
                canvas.restore();
            }
            canvas.drawCircle(previewX, previewY, radius, outlinePaint);
        }
    }
}
