/*
 * Tests the body-shape hub screen. It loads a region of a photo file named in its intent, shows it
 * fitted into its picture area and publishes it in ImageHolder.bitmap. Each tool button starts a
 * tool screen for request code 1111, and a tool's result is taken back from the same holder.
 * Saving writes a PNG into the album folder and opens the share screen: at once when offline, or
 * after a two-second wait with an interstitial when online. AsyncTask work is made synchronous and
 * the main looper is idled, so loading and saving finish before the asserts.
 */
package com.ixnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testutil.TestSupport;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuneShapeTest {

    /** Opened as AlbumImages opens it after the crop screen: the middle half of a 400x600 photo. */
    private Tune_Shape open(boolean online) throws Exception {
        // Online state decides whether an interstitial is loaded, so it must be set before the
        // activity starts.
        TestSupport.setOnline(online);
        // Runs AsyncTask bodies on the calling thread, so loading and saving complete inside
        // setup() and click handlers rather than on a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        File photo = TestSupport.photo(app.getCacheDir(), "photo.png", 400, 600);
        Intent intent = new Intent(app, Tune_Shape.class)
                .putExtra("imagePath", photo.getPath() + ":0.25:0.0:0.5:1.0");
        Tune_Shape shape = Robolectric.buildActivity(Tune_Shape.class, intent).setup().get();
        // Lets tasks posted by the load, such as setting the image and layout, run before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shape;
    }

    private static Bitmap shown(Tune_Shape shape) {
        // The bitmap on display, taken from the ImageView's drawable, which the screen is expected
        // to set as a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) shape.findViewById(R.id.origanal_image)).getDrawable()).getBitmap();
    }

    @Test
    public void loadsTheCropOpensEachToolShowsItsResultAndSavesForSharing() throws Exception {
        Tune_Shape shape = open(false);
        // 200x600 cut out of the photo, fitted into the picture area: the figure fills its middle.
        Bitmap loaded = ImageHolder.bitmap;
        assertSame(loaded, shown(shape));
        int height = shape.findViewById(R.id.toplay).getHeight();
        assertEquals(height, loaded.getHeight());
        // A 200x600 crop is three times taller than wide, so fitting it to an area of height h
        // gives width h/3. For example, 900 high gives 300 wide.
        assertEquals(height / 3, loaded.getWidth());
        // The centre pixel must be figure and a pixel two columns in must be background, which
        // shows the crop kept the photo's middle.
        assertEquals(Color.RED, loaded.getPixel(loaded.getWidth() / 2, height / 2));
        assertEquals(Color.WHITE, loaded.getPixel(2, height / 2));

        // Saved right away: the crop as shown, with no transparent border.
        shape.findViewById(R.id.ok).performClick();
        // Runs the completion the save task posted, which starts the share screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(shape).getNextStartedActivity();
        assertEquals(Editor_Share.class.getName(), share.getComponent().getClassName());
        // The share screen is told where the image came from by this exact string.
        assertEquals("PeircingImage", share.getStringExtra("from"));
        File saved = new File(share.getStringExtra("path"));
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                shape.getString(R.string.sdcard13));
        assertEquals(album, saved.getParentFile());
        // File names are Photo_ followed only by digits; the test does not fix the number.
        assertTrue(saved.getName().matches("Photo_\\d+\\.png"));
        // sameAs compares size, config and pixels, so the saved PNG must decode to exactly the
        // loaded bitmap, with no scaling and no added border.
        assertTrue(loaded.sameAs(BitmapFactory.decodeFile(saved.getPath())));

        // Buttons and expected tools pair by index. Manual and legs both open Tune_Manual and
        // differ only in manualMode.
        int[] buttons = {R.id.btn_breast, R.id.btn_hips, R.id.btn_manual, R.id.btn_legs, R.id.btn_taller, R.id.slim};
        Class<?>[] tools = {Tune_Breast.class, Tune_Hips.class, Tune_Manual.class, Tune_Manual.class,
                Tune_Tall.class, Tune_Slim.class};
        ShadowActivity.IntentForResult sent = null;
        for (int i = 0; i < buttons.length; i++) {
            shape.findViewById(buttons[i]).performClick();
            sent = shadowOf(shape).getNextStartedActivityForResult();
            assertEquals(tools[i].getName(), sent.intent.getComponent().getClassName());
            assertEquals(1111, sent.requestCode);
            // Index 2 (manual) must leave mode 0 and index 3 (legs) mode 1, hence i - 2.
            if (i == 2 || i == 3) {
                assertEquals(i - 2, Tune_Shape.manualMode);
            }
        }

        // A tool leaves its (landscape, blue) result in the holder: it is fitted to the width shown.
        Bitmap result = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.BLUE);
        ImageHolder.bitmap = result;
        // Delivering RESULT_OK makes the hub read the holder again; Robolectric matches the sent
        // intent to its recorded request to recover code 1111.
        shadowOf(shape).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        Bitmap fitted = shown(shape);
        assertSame(ImageHolder.bitmap, fitted);
        assertEquals(shape.findViewById(R.id.toplay).getWidth(), fitted.getWidth());
        // A 200x100 result fitted to a shown width w keeps its 2:1 ratio, so the height is w/2.
        // For example, 600 wide gives 300 high.
        assertEquals(fitted.getWidth() / 2, fitted.getHeight());
    }

    @Test
    public void onlineTheLoadedAdIsShownAsTheShareScreenOpensAfterTwoSeconds() throws Exception {
        Tune_Shape shape = open(true);
        // Online, the interstitial is loaded during setup and kept in this field until it is used.
        assertNotNull(shape.loadedInterstitial);

        shape.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the click nothing has started yet, because the share screen waits out the
        // delay.
        assertNull(shadowOf(shape).getNextStartedActivity());
        // Advancing 2000 ms of looper time runs the delayed show-and-open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent share = shadowOf(shape).getNextStartedActivity();
        assertEquals(Editor_Share.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("path")).isFile());
        // Shown, then dismissed by the stand-in: the ad is used up.
        assertNull(shape.loadedInterstitial);
    }
}
