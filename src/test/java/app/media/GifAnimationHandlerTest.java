/*
 * Drives GifAnimationHandler.handleMessage with a GifDrawable whose native handle is shadowed. A
 * message with what -1 must invalidate the drawable through its callback and leave the listener
 * untouched; another what must reach the animation listeners as the loop number.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = GifAnimationHandlerTest.ShadowGifInfoHandle.class)
public class GifAnimationHandlerTest {

    // The GIF decoder is native code; a 1x1 frame without it is enough for the drawable.
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class ShadowGifInfoHandle {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected int getWidth() {
            return 1;
        }

        @Implementation
        protected int getHeight() {
            return 1;
        }
    }

    @Test
    public void redrawsOnMinusOneAndTellsListenersTheLoopOtherwise() throws Exception {
        // The bytes are empty; the drawable's 1x1 size comes from the shadow's getWidth and
        // getHeight.
        GifDrawable drawable = new GifDrawable(new byte[0]);
        // One-element arrays let the anonymous callbacks record values, because captured locals
        // must be effectively final.
        final Drawable[] invalidated = new Drawable[1];
        drawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidated[0] = who;
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // Starts at -1, so the first assertion shows the -1 message passed no other loop number to
        // the listener.
        final int[] loop = {-1};
        drawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                loop[0] = loopNumber;
            }
        });
        GifAnimationHandler handler = new GifAnimationHandler(drawable);

        // Message.obtain sets the target and what. handleMessage is called directly and
        // synchronously, so no looper has to run.
        handler.handleMessage(Message.obtain(handler, -1));
        assertSame(drawable, invalidated[0]);
        assertEquals(-1, loop[0]);
        handler.handleMessage(Message.obtain(handler, 2));
        assertEquals(2, loop[0]);
    }
}
