/*
 * Checks that Tune_Breast and Tune_Hips turn a marker's position and the radius and scale sliders
 * into a BulgeDistortionFilter on the GPU view. The @Before step fakes an OpenGL ES 2.0 device and
 * puts a 300x400 red photo in ImageHolder.bitmap. Each test then builds its activity, advances the
 * clock 200 ms for layout, moves a marker with raw touches, sets the sliders and calls apply(),
 * whose two clicks set the filter. The filter's centre, radius and scale are checked against the
 * marker and slider values.
 */
package com.ixnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.talsanor.man.fit.body.photo.editor.R;

import app.tune.ui.BulgeDistortionFilter;

import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import util.ImageHolder;

/**
 * Breast and hips up to the filter they set: Robolectric has no GL, so the GPU view never draws
 * and its capture() (second point, ok) would wait forever; the tests stop before it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuneBulgeTest {

    @Before
    public void photoAndGlDevice() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 declares OpenGL
        // ES 2.0, which GPUImage checks before it starts.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // The 3:4 shape of this photo is what the 4/3 height and 0.75 aspect checks rely on.
        ImageHolder.bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        ImageHolder.bitmap.eraseColor(Color.RED);
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        // Events go to the view itself, in its own coordinates, with no hit-testing from the root.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Taps the photo, then the picker layer: the filter is set at the first marker. */
    private static BulgeDistortionFilter apply(Activity tool) {
        GPUImageView gpu = tool.findViewById(R.id.gpu);
        View pick = tool.findViewById(R.id.pickpos);
        gpu.performClick();
        assertEquals(View.VISIBLE, pick.getVisibility());
        // The second click hides the picker layer and leaves the filter set on the GPU view.
        pick.performClick();
        assertEquals(View.GONE, pick.getVisibility());
        return (BulgeDistortionFilter) gpu.getFilter();
    }

    @Test
    public void breastBulgesAtTheChosenMarkerWithTheSlidersRadiusAndScale() {
        Tune_Breast breast = Robolectric.buildActivity(Tune_Breast.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The photo is fitted into the work area; the GPU view and the original take its size.
        Bitmap fitted = Tune_Breast.sourceBitmap;
        assertEquals(breast.findViewById(R.id.toplay).getHeight(), fitted.getHeight());
        // Fitting keeps 300:400, so the height is width * 4 / 3 within a pixel of rounding.
        assertEquals(fitted.getWidth() * 4 / 3, fitted.getHeight(), 1);
        assertEquals(fitted.getWidth(), breast.findViewById(R.id.gpu).getWidth());
        assertEquals(250f, breast.rightMarker.getPosX(), 0);

        // Grabbed at (90, 130) and moved by (20, 10), the left marker ends at (110, 140), the
        // point the centre checks use.
        drag(breast.leftMarker, 90, 130, 20, 10);
        ((SeekBar) breast.findViewById(R.id.radius)).setProgress(150);
        ((SeekBar) breast.findViewById(R.id.scale123)).setProgress(30);
        BulgeDistortionFilter filter = apply(breast);
        assertSame(breast.filter, filter);

        View gpu = breast.findViewById(R.id.gpu);
        // The centre is normalised to the GPU view: the drop point's pixels over its width and
        // height.
        assertEquals(110f / gpu.getWidth(), filter.center.x, 1e-4);
        assertEquals(140f / gpu.getHeight(), filter.center.y, 1e-4);
        // Radius progress 150 comes out as 0.15, and scale progress 30 as 0.30.
        assertEquals(0.15f, filter.radius, 1e-6);
        assertEquals(0.30f, filter.scale, 1e-6);
        // 0.75 matches the photo's width over height, 300 / 400.
        assertEquals(0.75f, filter.aspectRatio, 0.01);
    }

    @Test
    public void hipsNarrowAtTheDraggedLeftArrow() {
        Tune_Hips hips = Robolectric.buildActivity(Tune_Hips.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The arrows stand around the middle of the fitted photo.
        Bitmap fitted = Tune_Hips.sourceBitmap;
        // Before any drag the left arrow stands 60 px left of the fitted photo's middle and the
        // right arrow at it, 50 px above half the height.
        assertEquals(fitted.getWidth() / 2 - 60, hips.leftArrowView.getX(), 1);
        assertEquals(fitted.getWidth() / 2, hips.rightArrowView.getX(), 1);
        assertEquals(fitted.getHeight() / 2 - 50, hips.rightArrowView.getY(), 1);

        drag(hips.leftArrowView, 0, 0, -20, 10);
        float x = hips.leftArrowView.getX(), y = hips.leftArrowView.getY();
        // Moved by -20 in x, the left arrow goes from w / 2 - 60 to w / 2 - 80.
        assertEquals(fitted.getWidth() / 2 - 80, x, 1);
        // Radius slider at its end, scale slider at its start: the widest circle, narrowing.
        ((SeekBar) hips.findViewById(R.id.radius)).setProgress(30);
        ((SeekBar) hips.findViewById(R.id.scale123)).setProgress(0);
        BulgeDistortionFilter filter = apply(hips);
        assertSame(hips.filter, filter);

        View gpu = hips.findViewById(R.id.gpu);
        // The centre is the arrow's top-left plus (60, 100), normalised by the GPU view's size.
        assertEquals((x + 60) / gpu.getWidth(), filter.center.x, 1e-4);
        assertEquals((y + 100) / gpu.getHeight(), filter.center.y, 1e-4);
        // Radius progress 30 gives 0.40, and scale progress 0 gives -0.30.
        assertEquals(0.40f, filter.radius, 1e-6);
        assertEquals(-0.30f, filter.scale, 1e-6);
    }
}
