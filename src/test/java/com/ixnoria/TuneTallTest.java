/*
 * Tests the height tool. A bitmap of three horizontal bands is loaded from ImageHolder.bitmap, the
 * stretch editor is opened, the lower handle is dragged and the seek bar is set. Save must then
 * hand back a photo in which only the band between the handles has grown. Colour probes just above
 * and below each expected boundary show where rows moved.
 */
package com.ixnoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.talsanor.man.fit.body.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testutil.TestSupport;
import util.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TuneTallTest {

    @Test
    public void stretchesTheStripBetweenTheHandlesAndHandsBackTheTallerPhoto() {
        // Thirds: green, red, blue; the handles start at a third and two thirds of the height.
        ImageHolder.bitmap = TestSupport.bands(120, 300, true, 100, 200);
        Tune_Tall tall = Robolectric.buildActivity(Tune_Tall.class).setup().get();

        // The first tap only gives the hint; the next one opens the stretch editor.
        View stretch = tall.findViewById(R.id.imageView_Stretch);
        stretch.performClick();
        assertEquals(tall.getString(R.string.tune_hint_stretch), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tall.findViewById(R.id.layout_vericle_scalerange).getVisibility());
        stretch.performClick();
        assertEquals(View.VISIBLE, tall.findViewById(R.id.layout_vericle_scalerange).getVisibility());

        // Baseline taken before editing: its height is what the growth is added to, and a third of
        // it is the first boundary.
        Bitmap before = tall.mainTallView.getFinalBitmap();
        int third = before.getHeight() / 3;
        // The lower handle is dragged 20 px down, into the blue third.
        RectF image = tall.mainTallView.getImageRect();
        // The lower handle starts two thirds down the drawn image rect, in view coordinates.
        float y = image.top + image.height() * 2 / 3;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            tall.mainTallView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, image.centerX(), y, 0));
            // After DOWN, the MOVE and UP events land 20 px lower.
            y = image.top + image.height() * 2 / 3 + 20;
        }
        ((SeekBar) tall.findViewById(R.id.scale_verticle_range_bar)).setProgress(50);
        // Save puts the result in ImageHolder and sets RESULT_OK; the progress of 50 set just
        // before gives the 1.25 factor the asserts assume.
        tall.findViewById(R.id.imageView_Save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(tall).getResultCode());
        Bitmap result = ImageHolder.bitmap;
        // Factor 1.25: only the strip between the handles (the red third and 20 px of blue) grows.
        assertEquals(before.getWidth(), result.getWidth());
        // A strip of third + 20 grows by a quarter. If the image were 300 high, third is 100, so
        // (100 + 20) / 4 = 30 and the new height is about 330, with a 2 px tolerance for rounding.
        assertEquals(before.getHeight() + (third + 20) / 4, result.getHeight(), 2);
        int x = result.getWidth() / 2;
        assertEquals(Color.GREEN, result.getPixel(x, third - 5));
        assertEquals(Color.RED, result.getPixel(x, third + 5));
        // Red now ends at third + 1.25 × third, and the probes sit 5 px on either side of that
        // boundary.
        assertEquals(Color.RED, result.getPixel(x, third + third * 5 / 4 - 5));
        assertEquals(Color.BLUE, result.getPixel(x, third + third * 5 / 4 + 5));
        assertEquals(Color.BLUE, result.getPixel(x, result.getHeight() - 1));
    }
}
