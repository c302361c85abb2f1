/*
 * Draws a photo fitted to 75% of the view and centered, and stretches it in strips chosen with
 * draggable handles. setBitmap needs a measured size: it makes the scaled copy and caches it as
 * "original", with a blank "temp" of the same size, then derives imageRect and the view-to-bitmap
 * translateMatrix. setStretchType then builds handles over imageRect, and onTouchEvent drags them.
 * setStretchFactor cuts the cached "original" along the handles' strips, scales the inner strips
 * and joins them into finalBitmap, which onDraw centers. Each stretch starts from the cached copy,
 * so factors don't accumulate.
 */
package com.ixnoria.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talsanor.man.fit.body.photo.editor.R;

import helpers.BitmapCache;
import helpers.CircleHandle;
import helpers.StretchHandles;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomTallView extends View {

	/**
	 * The bitmap onDraw centers in the view; it starts as the launcher icon and is replaced by
	 * setBitmap, setStretchFactor and BitmapTask.
	 */
	public Bitmap finalBitmap;
	public Paint strokePaint;
	/**
	 * The view-space rectangle of the scaled image, set by setBitmap; the handles are built inside
	 * it, and it is outlined while handles are visible.
	 */
	public RectF imageRect;
	/**
	 * The last handle rects read by setStretchFactor, still in view coordinates.
	 */
	public RectF[] stretchRects;
	
	public StretchHandles stretchHandles;
	public CircleHandle circleHandle;
	/**
	 * A shared singleton cache holding "original", the scaled unstretched image, and "temp", a
	 * blank bitmap of the same size.
	 */
	public BitmapCache imageCache;

	/**
	 * Subtracts imageRect's top-left, turning view coordinates into pixel coordinates of the
	 * cached "original".
	 */
	public Matrix translateMatrix;
	/**
	 * The side length in px of the square the circle handle starts in, centered on the view.
	 */
	public int handleSize = 200;

	public boolean handlesVisible;
	/**
	 * 301 draws and drags strip handles and stretches vertically, 302 stretches horizontally, and
	 * 303 draws the circle handle.
	 */
	public int stretchType;

	public int viewW;
	/**
	 * Set only to values within 0.75..1.25, the last factor setStretchFactor accepted.
	 */
	public float stretchFactor;

	public int viewH;

	
	public int getViewWidth() {
		return this.viewW;
	}

	public int getViewHeight() {
		return this.viewH;
	}

	public RectF getImageRect() {
		return this.imageRect;
	}

	public Bitmap getFinalBitmap() {
		return this.finalBitmap;
	}

	public CustomTallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.finalBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.ic_launcher);

		this.strokePaint = new Paint();
		// The outline paint for imageRect: a 7 px stroke with no fill.
		this.strokePaint.setColor(getResources().getColor(R.color.blue_text));
		this.strokePaint.setStrokeWidth(7);
		this.strokePaint.setStyle(Paint.Style.STROKE);

		imageCache = BitmapCache.getInstance();
	}

	public final void setHandlesVisible(boolean handlesShown) {
		this.handlesVisible = handlesShown;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (this.finalBitmap != null) {
			// Integer halves center the bitmap; e.g. a 1080 x 1600 view and an 810 x 810 bitmap
			// put its corner at (135, 395).
			canvas.drawBitmap(this.finalBitmap, (this.viewW / 2)
							- (this.finalBitmap.getWidth() / 2),
					(this.viewH / 2)
							- (this.finalBitmap.getHeight() / 2), null);
		}

		if (this.imageRect != null && handlesVisible) {
			canvas.drawRect(this.imageRect, this.strokePaint);
		}

		// The circle handle's points are mapped through its matrix on every frame, and the circle
		// spans mappedPoints 0/1 to 4/5. The icon is centered on mappedPoints[4] with its top at
		// the circle's center line, and iconY keeps that line for onTouchEvent.
		if (stretchType == 303) {
			if (circleHandle != null && circleHandle.anchor != null) {
				if (circleHandle.matrix != null) {
					circleHandle.matrix.mapPoints(circleHandle.mappedPoints,
							circleHandle.points);
					circleHandle.matrix.mapRect(circleHandle.mappedBounds,
							circleHandle.bounds);

					circleHandle.circleRect = new RectF(circleHandle.mappedPoints[0],
							circleHandle.mappedPoints[1], circleHandle.mappedPoints[4],
							circleHandle.mappedPoints[5]);
					canvas.drawCircle(
							circleHandle.circleRect.centerX(),
							circleHandle.circleRect.centerY(),
							circleHandle.circleRect.width() / 2.0f,
							circleHandle.circlePaint);

					circleHandle.iconY = circleHandle.circleRect.bottom
							- (circleHandle.circleRect.height() / 2.0f);
					canvas.drawBitmap(
							circleHandle.icon,
							circleHandle.mappedPoints[4]
									- (circleHandle.iconWidth / 2.0f),
							circleHandle.circleRect.bottom
									- (circleHandle.circleRect.height() / 2.0f),
							circleHandle.iconPaint);
				}
			}

		}
		if (stretchHandles != null && handlesVisible) {
			// Each handle rect is drawn as a line across its vertical center, with the handle icon
			// at both ends.
			if (stretchHandles.type == 301) {
				Log.e("stretch", "vertical");
				if (stretchHandles.rects != null) {
					for (RectF rf : stretchHandles.rects) {
						canvas.drawLine(rf.left, rf.centerY(), rf.right,
								rf.centerY(), stretchHandles.linePaint);
						canvas.drawBitmap(
								stretchHandles.handleIcon,
							rf.left,
								rf.centerY() - (stretchHandles.handleIcon.getHeight() / 2),
								null);

						canvas.drawBitmap(
								stretchHandles.handleIcon,
								rf.right
										- stretchHandles.handleIcon
												.getWidth(),
								rf.centerY() - (stretchHandles.handleIcon.getHeight() / 2),
								null);
						Log.e("h", rf.width() + "    " + rf.height());
					}
				}
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// viewW and viewH are cached here and in onSizeChanged; setBitmap and onDraw read them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewW = getMeasuredWidth();
		this.viewH = getMeasuredHeight();
		setMeasuredDimension(this.viewW, viewH);
	}

	@Override
	public final void onSizeChanged(int width, int height, int oldW, int oldH) {
		super.onSizeChanged(width, height, oldW, oldH);
		this.viewW = width;
		this.viewH = height;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (this.stretchType == 303) {
			if (this.circleHandle != null) {
				float x = event.getX();
				float y = event.getY();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					float cx = circleHandle.mappedPoints[4];
					float cy = circleHandle.iconY;
					float iconHalfWidth = circleHandle.iconWidth / 2.0f;
					float iconHalfHeight = circleHandle.iconHeight / 2.0f;
					RectF handleRect = new RectF(cx - iconHalfWidth - 20, cy - iconHalfHeight - 20, cx
							+ iconHalfWidth + 20, cy + iconHalfHeight + 20);
					if (!handleRect.contains(x, y)) {
						circleHandle.mappedBounds.contains(x, y);
					}
				}
			}
		}

		// Only mode 301 handles are dragged; this branch needs the stretchHandles built by
		// setStretchType.
		if (this.stretchHandles != null && this.stretchHandles.type == 301) {
			try {
				// multi-touch gestures are ignored for the stretch handles
				Method method = MotionEvent.class.getMethod("getPointerCount");
				int count = ((Integer) method.invoke(event)).intValue();
				if (count > 1) {
					invalidate();
					return true;
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			} catch (InvocationTargetException e3) {
				e3.printStackTrace();
			} catch (NoSuchMethodException e4) {
				e4.printStackTrace();
			}
			int action = event.getAction();
			// A down event picks the first handle rect that contains the touch, or none, and later
			// moves drag only that rect.
			if (action == MotionEvent.ACTION_DOWN) {
				Log.d("touch", "down");
				this.stretchHandles.lastX = event.getX();
				this.stretchHandles.lastY = event.getY();
				this.stretchHandles.selected = null;

				for (RectF rf : this.stretchHandles.rects) {
					if (rf.contains(this.stretchHandles.lastX,
							this.stretchHandles.lastY)) {
						this.stretchHandles.selected = rf;
						Log.d("touch", "touch rect");
						break;
					}
				}
			} else if (action != MotionEvent.ACTION_UP) {
				if (action == MotionEvent.ACTION_MOVE) {

					if (stretchHandles.selected != null) {

						Log.d("touch", "move1");
						if (this.stretchHandles.type == 301) {
							Log.d("touch", "move6");
							// Moves the rect by the y change since the previous event, e.g. from
							// lastY 300 to 312 it shifts down 12 px; x is never changed.
							this.stretchHandles.selected.offset(
									0.0f,
									event.getY()
											- this.stretchHandles.lastY);
							// A move is kept only if the rect stays inside bounds and overlaps no
							// other handle; otherwise the same offset is reversed.
							if (this.stretchHandles.bounds
									.contains(this.stretchHandles.selected)) {
								Log.d("touch", "move8");

								// undo the move when the handle would overlap another one
								for (RectF rf : this.stretchHandles.rects) {
									// A rect with the same top as the selected one counts as the
									// selected rect itself and is skipped.
									if (rf.top != this.stretchHandles.selected.top
											&& RectF.intersects(
													this.stretchHandles.selected,
													rf)) {
										this.stretchHandles.selected.offset(
												0.0f,
												-(event.getY() - this.stretchHandles.lastY));
										Log.d("touch", "move9");
										break;
									}
								}
							} else {
								Log.d("touch", "move7");
								this.stretchHandles.selected.offset(
										0.0f,
										-(event.getY() - this.stretchHandles.lastY));
							}
						}

					}
				}
			}
			// Every event, including up, updates lastX/lastY, so the next move applies only its
			// own delta.
			this.stretchHandles.lastX = event.getX();
			this.stretchHandles.lastY = event.getY();

		}
		// Always consumes the event, so the view keeps getting the rest of the gesture.
		invalidate();
		return true;
	}

	/**
	 * Fits the bitmap into 75% of the view, keeping its aspect ratio. On a 1080 x 1600 view the
	 * box is 810 x 1200 (ratio 0.675), and a 1000 x 1000 photo (ratio 1) is width-limited to 810 x
	 * 810. Needs a measured size: with zero width or height a scaled side is 0 and
	 * Bitmap.createBitmap throws.
	 */
	public void setBitmap(Bitmap originalBitmap) {
		int w = (int) (this.viewW * 0.75F);
		int h = (int) (this.viewH * 0.75F);

		Rect src = new Rect(0, 0, originalBitmap.getWidth(),
				originalBitmap.getHeight());

		float bitmapRatio = (float) originalBitmap.getWidth()
				/ originalBitmap.getHeight();
		float viewRatio = (float) w / h;
		Rect scaledRect = null;

		if (bitmapRatio > viewRatio) {
			scaledRect = new Rect(0, 0, w, (int) (w / bitmapRatio));
		} else {
			scaledRect = new Rect(0, 0, (int) (h * bitmapRatio), h);
		}

		Bitmap scaledBitmap = Bitmap.createBitmap(scaledRect.width(),
				scaledRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.drawBitmap(originalBitmap, src, scaledRect, new Paint(
				Paint.FILTER_BITMAP_FLAG));
		this.finalBitmap = scaledBitmap;

		// The blank "temp" bitmap has the scaled size and is what BitmapTask returns.
		Bitmap tempBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(),
				this.finalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		int imageStartsX = (getWidth() / 2)
				- (this.finalBitmap.getWidth() / 2);
		int imageStartsY = (getHeight() / 2)
				- (this.finalBitmap.getHeight() / 2);
		// In the example, imageRect is (135, 395, 945, 1205), and translateMatrix maps its corner
		// to (0, 0).
		this.imageRect = new RectF(imageStartsX, imageStartsY, imageStartsX
				+ this.finalBitmap.getWidth(), imageStartsY
				+ this.finalBitmap.getHeight());

		// Both views share this cache, so "original" holds the copy from whichever view called
		// setBitmap last.
		this.imageCache.put("original", this.finalBitmap);
		this.imageCache.put("temp", tempBitmap);
		this.translateMatrix = new Matrix();
		this.translateMatrix.setTranslate(-this.imageRect.left,
				-this.imageRect.top);
	}

	/**
	 * Runs BitmapTask on the cached "original"; when it finishes, its result replaces finalBitmap.
	 */
	public void setBulgeFactor(float newFactor) {
		Bitmap bmp = this.imageCache.get("original");
		new BitmapTask().execute(bmp);
	}

	/**
	 * Needs imageRect from setBitmap; each call builds fresh handles, dropping any earlier handle
	 * positions.
	 */
	public void setStretchType(int stretchType) {
		this.stretchType = stretchType;
		this.stretchHandles = new StretchHandles(
				getContext(), this.imageRect, this.stretchType);
		this.circleHandle = new CircleHandle(
				getContext(), new Rect(
						(getWidth() / 2) - (this.handleSize / 2),
						(getHeight() / 2) - (this.handleSize / 2), 
						(getWidth() / 2) + (this.handleSize / 2),
						(getHeight() / 2) + (this.handleSize / 2)));
		invalidate();
	}

	/**
	 * Factors outside 0.75..1.25 only trigger a redraw. Each accepted call starts from the cached
	 * "original", so 1.2 after 1.1 stretches the unstretched image by 1.2. Needs setBitmap and
	 * setStretchType first.
	 */
	public void setStretchFactor(float newFactor) {
		if (newFactor <= 1.25f && newFactor >= .75f)
		{
		this.stretchFactor = newFactor;

		Bitmap bmp = imageCache.get("original");

		// the first and last strips keep their size, the inner strips are scaled
		if (stretchType == 301) {
			this.stretchRects = this.stretchHandles.getStretchRects();

			RectF[] transformedRects = new RectF[this.stretchRects.length];
			for (int i = 0; i < this.stretchRects.length; i++) {
				RectF rf = new RectF();
				this.translateMatrix.mapRect(rf, stretchRects[i]);
				transformedRects[i] = rf;
			}

			float factor = this.stretchFactor;
			int currentW = bmp.getWidth();
			Matrix matrix = new Matrix();
			RectF[] newStretchRects = new RectF[transformedRects.length];
			matrix.setScale(1, factor);
			for (int i = 0; i < transformedRects.length; i++) {
				if (i == 0 || i >= transformedRects.length - 1)
					matrix.setScale(1, 1);
				else
					matrix.setScale(1, factor);
				RectF rf = transformedRects[i];
				RectF newRF = new RectF();
				matrix.mapRect(newRF,rf);
				newStretchRects[i] = newRF;
			}

			int resultH = 0;
			for (int i = 0; i < newStretchRects.length; i++) {
				// The compound += truncates the running total to int after each strip.
				resultH += newStretchRects[i].height();
			}

			Bitmap resultBitmap = Bitmap.createBitmap(currentW, resultH, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(resultBitmap);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			Bitmap stripBitmap = null;
			int yIdx = 0;
			for(int i =0; i < transformedRects.length;i++){
				if (i == 0 || i >= transformedRects.length - 1)
					matrix.setScale(1, 1);
				else
					matrix.setScale(1, factor);
				RectF rf = transformedRects[i];
				// Each strip must lie inside bmp or Bitmap.createBitmap throws; the matrix scales
				// it with filtering, and strips are stacked top to bottom at yIdx.
				stripBitmap = Bitmap.createBitmap(bmp, (int)rf.left, (int)rf.top, (int)rf.width(), (int)rf.height(), matrix, true);
				canvas.drawBitmap(stripBitmap, 0, yIdx, null);
				yIdx += stripBitmap.getHeight();
			}
			if(stripBitmap != null && !stripBitmap.isRecycled()){
				stripBitmap.recycle();
			}
			System.gc();
			this.finalBitmap = resultBitmap;
		} else if (this.stretchType == 302) {
			this.stretchRects = this.stretchHandles.getStretchRects();

			RectF[] transformedRects = new RectF[this.stretchRects.length];
			for (int i = 0; i < this.stretchRects.length; i++) {
				RectF rf = new RectF();
				this.translateMatrix.mapRect(rf, stretchRects[i]);
				transformedRects[i] = rf;
			}

			float factor = this.stretchFactor;
			int currentH = bmp.getHeight();
			Matrix matrix = new Matrix();
			RectF[] newStretchRects = new RectF[transformedRects.length];
			for (int i = 0; i < transformedRects.length; i++) {
				if (i == 0 || i >= transformedRects.length - 1)
					matrix.setScale(1, 1);
				else
					matrix.setScale(factor, 1);
				RectF rf = transformedRects[i];
				RectF newRF = new RectF();
				matrix.mapRect(newRF,rf);
				newStretchRects[i] = newRF;
			}

			// A float sum, truncated once when the result bitmap is created.
			float resultW = 0;
			for (int i = 0; i < newStretchRects.length; i++) {
				resultW += newStretchRects[i].width();
			}
			Bitmap resultBitmap = Bitmap.createBitmap((int) resultW, currentH, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(resultBitmap);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			Bitmap stripBitmap = null;
			int xIdx = 0;
			for(int i =0; i < transformedRects.length;i++){
				if (i == 0 || i >= transformedRects.length - 1)
					matrix.setScale(1, 1);
				else
					matrix.setScale(factor, 1);
				RectF rf = transformedRects[i];
				stripBitmap = Bitmap.createBitmap(bmp, (int)rf.left, (int)rf.top, (int)rf.width(), (int)rf.height(), matrix, true);
				canvas.drawBitmap(stripBitmap, xIdx, 0, null);
				xIdx += stripBitmap.getWidth();
			}
			if(stripBitmap != null && !stripBitmap.isRecycled()){
				stripBitmap.recycle();
			}
			System.gc();
			this.finalBitmap = resultBitmap;
		}

		}
		invalidate();
	}


	/**
	 * Returns the cached "original", the scaled bitmap before any stretch.
	 */
	public Bitmap getResultBitmap() {
		return this.imageCache.get("original");
	}

	public int getStretchType() {
		return stretchType;
	}

	/**
	 * Runs in the background and needs circleHandle with circleRect set, which happens once onDraw
	 * draws in mode 303.
	 */
	public final class BitmapTask extends AsyncTask<Bitmap, Bitmap, Bitmap> {

		@Override
		public final Bitmap doInBackground(Bitmap... bitmaps) {
			Matrix matrix = new Matrix();
			matrix.setTranslate(-imageRect.left, -imageRect.top);
			float[] centerPoint = new float[2];

			centerPoint[0] = circleHandle.circleRect.centerX();
			centerPoint[1] = circleHandle.circleRect.centerY();
			matrix.mapPoints(centerPoint);

			// The result is the blank "temp" bitmap from setBitmap, which onPostExecute shows on
			// the UI thread.
			Bitmap tempBitmap = imageCache.get("temp");

			return tempBitmap;
		}

		@Override
		public final void onPostExecute(Bitmap result) {
			finalBitmap = result;
			invalidate();
			super.onPostExecute(result);

		}
	}
}
