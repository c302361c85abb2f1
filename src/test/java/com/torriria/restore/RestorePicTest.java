/*
 * Exercises RestorePic, the background eraser. It opens on a photo, cuts the figure out on a
 * background thread behind a progress dialog, and keeps the result in workingBitmap.
 * touchImageView shows that bitmap, with the removed background as a semi-transparent white ghost.
 * Tests use a 120x240 red oval on white so pixel positions are known, and drive erase, restore,
 * undo/redo, compare, colour, pinch zoom and save with real clicks and touch events. The static
 * helpers waitFor and nextStarted are shared with EditorsTest.
 */
package com.torriria.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.MainApplication;
import app.ui.AssetLists;

import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.view.EditGymAct;
import com.torriria.view.SuitAct;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestorePicTest {
    /**
     * The activity under test, set by open(File) and read by every helper.
     */
    private RestorePic pic;

    @After
    public void reset() {
        // Puts back the route and clears the exported cut-out, so a later test's save does not
        // inherit them.
        MainApplication.restoreRoute = 1;
        MainApplication.exportBitmap = null;
    }

    /** Idles the main looper until done holds; background threads run meanwhile. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checked once before any sleep, so a condition that already holds returns at once.
        boolean held = done.getAsBoolean();
        // At most 500 rounds of 20 ms, about 10 s; each round idles the main looper so results
        // posted from background threads land.
        for (int i = 0; i < 500 && !held; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            held = done.getAsBoolean();
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(held);
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the value returned on the successful poll
        // is kept in a one-element array, which a lambda may write to.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the eraser as AlbumImages does. */
    private void open(File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestorePic.class).putExtra("path", photo.getPath());
        // The cut-out starts during setup on another thread; callers that need it must wait, as
        // open() does.
        pic = Robolectric.buildActivity(RestorePic.class, intent).setup().get();
    }

    /** On a red oval (x 36..84, y 24..216) on white; waits for the cut. */
    private void open() throws Exception {
        open(TestSupport.photo(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png", 120, 240));
        // The cut is done when workingBitmap exists and the progress dialog has closed.
        waitFor(() -> pic.workingBitmap != null && !pic.progressDialog.isShowing());
    }

    private int pixel(int x, int y) {
        return pic.workingBitmap.getPixel(x, y);
    }

    /** A short one-finger stroke with the finger `below` screen px under the image point (x, y). */
    private void stroke(int x, int y, int below) {
        // Maps the image point to screen space as translation + coordinate × zoom, then moves the
        // finger `below` px down: zoom 2, translation (10, 20) and point (60, 120) with below 120
        // put the finger at (130, 380).
        float zoom = pic.touchImageView.getCurrentZoom();
        PointF t = pic.touchImageView.getTransForm();
        float sx = t.x + x * zoom;
        float sy = t.y + y * zoom + below;
        View view = pic.touchImageView;
        // Down, a 1 px move and up give the stroke one short segment near a single point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, sx + 1, sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, sx + 1, sy, 0));
    }

    private void click(int id) {
        pic.findViewById(id).performClick();
    }

    @Test
    public void cutsThePersonOutAndShowsTheBackgroundAsAGhostToRestore() throws Exception {
        open();

        // The view shows the very bitmap object, so edits to workingBitmap appear without a copy.
        assertSame(pic.workingBitmap, ((BitmapDrawable) pic.touchImageView.getDrawable()).getBitmap());
        // The screen opens in restore mode.
        assertEquals(pic.restoreMode, pic.mode);
        assertEquals(Color.RED, pixel(60, 120));
        // The white background is kept at alpha 150 as the ghost.
        assertEquals(Color.argb(150, 255, 255, 255), pixel(5, 5));
    }

    @Test
    public void brushErasesAndRestoresAtItsSizeAboveTheFingerByTheOffset() throws Exception {
        open();
        click(R.id.linBtnErase);
        // Entering erase mode drops the ghost to alpha 0.
        assertEquals(0, Color.alpha(pixel(5, 5)));
        ((SeekBar) pic.findViewById(R.id.seekBarSize)).setProgress(0);
        ((SeekBar) pic.findViewById(R.id.seekBarOffset)).setProgress(119);
        // The smallest brush is 50 screen px wide; the offset slider puts it 120 px above the finger.
        int edge = 120 + (int) (25 / pic.touchImageView.getCurrentZoom()) + 4;

        // The offset slider at 119 lifts the brush 120 px above the finger, so with the finger 120
        // px below, the brush lands on (60, 120); edge is that y plus the 25 px screen radius in
        // image px plus 4, e.g. 149 at zoom 1, just outside the smallest brush.
        stroke(60, 120, 120);
        assertEquals(0, Color.alpha(pixel(60, 120)));
        assertEquals(Color.RED, pixel(60, edge));

        ((SeekBar) pic.findViewById(R.id.seekBarSize)).setProgress(180);
        // Size 180 widens the brush past edge, so the same stroke now clears that pixel.
        stroke(60, 120, 120);
        assertEquals(0, Color.alpha(pixel(60, edge)));

        click(R.id.linRestore);
        stroke(60, 120, 120);
        // Restore brings the original pixels back: red at edge, and background under the brush as
        // opaque white, not the ghost.
        assertEquals(Color.RED, pixel(60, edge));
        assertEquals(Color.WHITE, pixel(20, 120));
    }

    @Test
    public void undoAndRedoStepThroughTheStrokes() throws Exception {
        open();
        click(R.id.linBtnErase);
        // touchOffsetY as the finger distance puts the brush exactly on the aimed point at the
        // default offset.
        stroke(60, 120, pic.touchOffsetY);
        TextView undos = pic.findViewById(R.id.txtUndo);
        TextView redos = pic.findViewById(R.id.txtRedo);
        // The counters show the stack sizes, and an empty stack shows blank text rather than "0".
        assertEquals("1", undos.getText().toString());

        click(R.id.imgUndo);
        assertEquals(Color.RED, pixel(60, 120));
        assertEquals("", undos.getText().toString());
        assertEquals("1", redos.getText().toString());
        // With nothing left to undo the undo button is disabled.
        assertFalse(pic.findViewById(R.id.imgUndo).isEnabled());

        click(R.id.imgRedo);
        assertEquals(0, Color.alpha(pixel(60, 120)));
        assertEquals("1", undos.getText().toString());
        assertFalse(pic.findViewById(R.id.imgRedo).isEnabled());
    }

    @Test
    public void holdingCompareHidesTheGhostUntilReleased() throws Exception {
        open();
        View compare = pic.findViewById(R.id.imgCompare);
        assertEquals(View.VISIBLE, compare.getVisibility());

        // Holding compare hides the ghost (alpha 0); releasing brings it back at 150.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, Color.alpha(pixel(5, 5)));
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(150, Color.alpha(pixel(5, 5)));
    }

    @Test
    public void pickedColourGoesBehindTheCutOutAndTouchesPaintNothing() throws Exception {
        open();
        click(R.id.linBg);
        assertEquals(View.VISIBLE, pic.findViewById(R.id.relRestores).getVisibility());
        RecyclerView colours = pic.findViewById(R.id.recyColor);
        shadowOf(Looper.getMainLooper()).idle();

        // The fourth swatch sets colorPalette[3] as the background behind the cut-out.
        colours.getChildAt(3).performClick();
        assertEquals(Color.parseColor(AssetLists.colorPalette[3]),
                ((ColorDrawable) pic.findViewById(R.id.restoreMain).getBackground()).getColor());
        // While the colour row is open a stroke changes no pixel.
        stroke(60, 120, pic.touchOffsetY);
        assertEquals(Color.RED, pixel(60, 120));
    }

    /** Two fingers on the view's centre, spread from `from` to `to` px apart along a diagonal. */
    private void pinch(float from, float to) {
        View view = pic.touchImageView;
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        // Seven events: first finger down, second finger down (pointer index 1 in the action),
        // three moves, second finger up, first finger up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int step = 0; step < actions.length; step++) {
            // The spread stays at `from` for steps 0 and 1, grows by thirds over steps 2 to 4,
            // then stays at `to`; from 180 to 300 gives 180, 180, 220, 260, 300, 300, 300, and
            // dividing half the spread by √2 places each finger on the diagonal, e.g. 63.6 px per
            // axis at 180.
            float half = (from + (to - from) * Math.max(0, Math.min(4, step) - 1) / 3) / 2 / (float) Math.sqrt(2);
            for (int i = 0; i < 2; i++) {
                ids[i] = new MotionEvent.PointerProperties();
                ids[i].id = i;
                at[i] = new MotionEvent.PointerCoords();
                at[i].x = cx + (i == 0 ? -half : half);
                at[i].y = cy + (i == 0 ? -half : half);
            }
            // Only one pointer exists at the first down and the last up.
            int count = step == 0 || step == actions.length - 1 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(0, step * 10, actions[step], count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void aPinchedZoomStaysWhenTheColourRowOpensAndClosesAndErasesWhereAimed() throws Exception {
        open();
        click(R.id.linBtnErase);
        // The fitted zoom, taken before the pinch, is the baseline the pinch must exceed by 30%.
        float fitted = pic.touchImageView.getCurrentZoom();
        pinch(180, 300);
        float zoom = pic.touchImageView.getCurrentZoom();
        PointF shift = pic.touchImageView.getTransForm();
        assertTrue(zoom > fitted * 1.3f);
        int height = pic.touchImageView.getHeight();

        click(R.id.linBg);
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the colour row shrinks the view but keeps the zoom.
        assertTrue(pic.touchImageView.getHeight() < height);
        assertEquals(zoom, pic.touchImageView.getCurrentZoom(), 0);
        click(R.id.linBtnErase);
        shadowOf(Looper.getMainLooper()).idle();
        // Closing it restores the height, the zoom and the translation.
        assertEquals(height, pic.touchImageView.getHeight());
        assertEquals(zoom, pic.touchImageView.getCurrentZoom(), 0);
        assertEquals(shift, pic.touchImageView.getTransForm());

        // A stroke after the round trip still erases the pixel aimed at, so the screen-to-image
        // mapping matches the restored view.
        stroke(60, 120, pic.touchOffsetY);
        assertEquals(0, Color.alpha(pixel(60, 120)));
    }

    @Test
    public void saveCropsTheCutOutKeepsItAndOpensTheEditorOfTheRestoreRoute() throws Exception {
        open();
        MainApplication.exportBitmap = null;
        MainApplication.restoreRoute = 1;
        click(R.id.restoreSave);
        assertEquals(SuitAct.class.getName(), nextStarted(pic).getComponent().getClassName());

        Bitmap cut = MainApplication.exportBitmap;
        // The save crops to the oval's bounds, x 36..84 and y 24..216, which is 48x192; photo
        // point (60, 120) becomes crop point (24, 96).
        assertEquals(48, cut.getWidth());
        assertEquals(192, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(24, 96));
        // The ghost of the background is not part of it.
        assertEquals(0, cut.getPixel(0, 0));
        // The cut-out is also written to Pictures/manfit/.restore as <digits>.png, with the same
        // pixels as the exported bitmap.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "manfit/.restore").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        assertTrue(cut.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));

        // Route 2 sends the same save to EditGymAct instead of SuitAct.
        MainApplication.restoreRoute = 2;
        click(R.id.restoreSave);
        assertEquals(EditGymAct.class.getName(), nextStarted(pic).getComponent().getClassName());
    }

    @Test
    public void aPhotoThatDoesNotDecodeEndsTheScreenWithANote() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
        // Three bytes that are no image, so decoding fails.
        Files.write(bad.toPath(), new byte[] {1, 2, 3});
        open(bad);

        // The screen finishes on its own, after a toast about the corrupted image.
        waitFor(() -> pic.isFinishing());
        assertEquals("Image may be corrupted", ShadowToast.getTextOfLatestToast());
    }
}
