/*
 * Drives the manual reshape screen in a Robolectric sandbox with native graphics. A synthetic
 * photo goes in through the static ImageHolder.bitmap, and the screen is started with a mode set
 * in the static Tune_Shape.manualMode. A finger drag is then dispatched to the overlay, and after
 * OK the result is read back from the same holder. Because the holder and the mode field are the
 * only channels between test and screen, each must be set before the activity is built. The test
 * also checks that each mode shows its tutorial video only on its first launch within the test.
 */
package com.ixnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.talsanor.man.fit.body.photo.editor.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuneManualTest {

    private static Tune_Manual open(int mode) {
        // The mode chooses the tool and its tutorial video: 0 plays manual_fit and 1 plays
        // lag_fit, as the asserts below show.
        Tune_Shape.manualMode = mode;
        Tune_Manual manual = Robolectric.buildActivity(Tune_Manual.class).setup().get();
        // Advances the paused main looper by 200 ms, so anything the screen posts during start-up
        // and due within that time has run before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return manual;
    }

    private static ShadowVideoView video(Tune_Manual manual) {
        return shadowOf((VideoView) manual.findViewById(R.id.videoView));
    }

    @Test
    public void tutorialOnFirstUseThenAFingerPushesTheBodyOutAndTheResultIsHandedBack() {
        // A red body (x 60..140) on white.
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(photo).drawRect(60, 0, 140, 300, paint);
        ImageHolder.bitmap = photo;

        Tune_Manual manual = open(0);
        View tutorial = manual.findViewById(R.id.tutorial_lay);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals("android.resource://" + manual.getPackageName() + "/" + R.raw.manual_fit,
                video(manual).getVideoURIString());
        // Calling the completion listener directly simulates the video ending, which is the event
        // that must hide the tutorial.
        video(manual).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, tutorial.getVisibility());

        // The finger takes the body's right edge 30 px further right.
        View overlay = ((ViewGroup) manual.findViewById(R.id.savelay)).getChildAt(0);
        // Overlay pixels per photo pixel. For example, a 400 px wide overlay gives 2, so the
        // body's right edge at photo x 140 sits at view x 280.
        float scale = overlay.getWidth() / 200f;
        float edge = 140 * scale, y = 150 * scale;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, edge, y, 0));
            // The x moves only after DOWN, so DOWN lands on the edge and MOVE and UP both land 30
            // view px to the right.
            edge += action == MotionEvent.ACTION_DOWN ? 30 : 0;
        }
        manual.findViewById(R.id.ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(manual).getResultCode());
        Bitmap result = ImageHolder.bitmap;
        assertEquals(overlay.getWidth(), result.getWidth());
        // 15 px outside the old right edge at mid-height must now be body colour, while the same
        // column on row 2 stays white, so the push is local to where the finger went.
        assertEquals(Color.RED, result.getPixel((int) (140 * scale) + 15, (int) y));
        assertEquals(Color.WHITE, result.getPixel((int) (140 * scale) + 15, 2));
        // The left edge was never touched, so 15 px left of it is still background.
        assertEquals(Color.WHITE, result.getPixel((int) (60 * scale) - 15, (int) y));
        // The finished screen's window goes away; the handed-back photo stays usable.
        manual.getWindowManager().removeViewImmediate(manual.getWindow().getDecorView());
        assertFalse(result.isRecycled());

        // The legs tutorial has its own first use; the body one is not shown again.
        assertEquals("android.resource://" + manual.getPackageName() + "/" + R.raw.lag_fit,
                video(open(1)).getVideoURIString());
        // isShown is false when the view or any parent is not visible, so this holds whether the
        // tutorial is gone or never made visible.
        assertFalse(open(0).findViewById(R.id.tutorial_lay).isShown());
    }
}
