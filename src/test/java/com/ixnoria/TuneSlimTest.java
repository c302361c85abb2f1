/*
 * Tests the slim screen, which narrows the vertical strip between two draggable thumbs and hands
 * back a narrower photo in ImageHolder.bitmap. Band photos make the outcome measurable: a colour
 * boundary that moves left by n pixels shows n pixels were removed to its left. The helper drags
 * the right thumb and then applies full strength. The last case goes through the hub, so the photo
 * comes from a decoded file, and it checks that no edge of the result is transparent.
 */
package com.ixnoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.talsanor.man.fit.body.photo.editor.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testutil.TestSupport;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuneSlimTest {

    /** Slims the strip between the thumbs at full strength and applies it. */
    private static void slimAtFull(Tune_Slim slim) {
        // The slim tool is selected before the seek bar changes, so the progress change drives the
        // slimming.
        slim.findViewById(R.id.btnSlim).performClick();
        ((SeekBar) slim.findViewById(R.id.seekBar1)).setProgress(100);
        // Lets whatever the seek bar change posts run before Apply reads the state.
        shadowOf(Looper.getMainLooper()).idle();
        slim.findViewById(R.id.btnApply).performClick();
    }

    /**
     * Green up to x=80, red up to 170, blue after. The thumbs start at a third and a half (80,
     * 120); the right one is dragged to x, then the photo is slimmed at full strength.
     */
    private static Tune_Slim slimmedWithTheRightThumbAt(int x) {
        // 240x300 with boundaries at x 80 and 170; false gives vertical bands, as the green, red
        // and blue columns checked below show.
        ImageHolder.bitmap = TestSupport.bands(240, 300, false, 80, 170);
        Tune_Slim slim = Robolectric.buildActivity(Tune_Slim.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View thumb = slim.findViewById(R.id.thumbRight);
        // DOWN lands at 120, where the right thumb starts, then MOVE and UP both land at x.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        slimAtFull(slim);
        return slim;
    }

    @Test
    public void slimSqueezesTheStripBetweenTheThumbsAndHandsBackTheNarrowerPhoto() {
        // The right thumb sits on the red/blue boundary, so the strip spans x 80..170, all of it
        // red.
        Tune_Slim slim = slimmedWithTheRightThumbAt(170);

        assertEquals(Activity.RESULT_OK, shadowOf(slim).getResultCode());
        Bitmap result = ImageHolder.bitmap;
        // The 90 px strip lost 25 px and the left edge 12 px; the outer strips keep their width.
        assertEquals(240 - 25 - 12, result.getWidth());
        assertEquals(300, result.getHeight());
        // Green now ends at column 67, which is 80 minus the 12 px taken from the left edge, so
        // red starts at 68; the height stays 300.
        assertEquals(Color.GREEN, result.getPixel(80 - 12 - 1, 200));
        assertEquals(Color.RED, result.getPixel(80 - 12, 200));
        // Blue keeps its 70 columns (240 - 170), so red's last column is width - 71.
        assertEquals(Color.RED, result.getPixel(result.getWidth() - 71, 200));
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() - 70, 200));
    }

    @Test
    public void thumbsCloseTogetherKeepAOnePixelStripAtFullSlim() {
        // 93 is 13 px right of the left thumb; the strip lost 12 px and the left edge 6.
        slimmedWithTheRightThumbAt(93);
        // The width is 222: the removal stops at a one-pixel strip rather than closing it.
        assertEquals(240 - 12 - 6, ImageHolder.bitmap.getWidth());
    }

    @Test
    public void aNineBySixteenCropLoadedByTheHubComesBackWithNoTransparentBands() throws Exception {
        // Synchronous AsyncTasks, so the hub's load completes within setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        File photo = TestSupport.photo(app.getCacheDir(), "photo.png", 900, 1600);
        Tune_Shape shape = Robolectric.buildActivity(Tune_Shape.class,
                new Intent(app, Tune_Shape.class).putExtra("imagePath", photo.getPath() + ":0:0:1:1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shape.findViewById(R.id.slim).performClick();
        // The slim screen is built from the intent the hub started, so it opens exactly as the hub
        // launches it.
        Tune_Slim slim = Robolectric.buildActivity(Tune_Slim.class, shadowOf(shape).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        slimAtFull(slim);

        Bitmap result = ImageHolder.bitmap;
        int w = result.getWidth(), h = result.getHeight();
        // Checks the middle of the left, right, top and bottom edges; alpha 255 at each shows the
        // output was not padded with transparent bands.
        for (int[] edge : new int[][] {{0, h / 2}, {w - 1, h / 2}, {w / 2, 0}, {w / 2, h - 1}}) {
            assertEquals(255, Color.alpha(result.getPixel(edge[0], edge[1])));
        }
    }
}
