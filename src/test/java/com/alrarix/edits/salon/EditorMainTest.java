/*
 * Drives Editor_Main end to end under Robolectric with native graphics: the editor opens on a cut
 * of a generated photo, and tattoo stickers are added through the picker pager. The tests then
 * exercise selection, corner handles, the arrow pad, colour, opacity, erasing, the layer list,
 * overlays, text stickers and saving. Touches are turned into window coordinates by inWindow and
 * sent to the root view, so real hit-testing picks the receiver. The main looper is idled after
 * each step, and results also travel through static state such as Editor_Main.savedStickerBitmap
 * and the latest dialog.
 */
package com.alrarix.edits.salon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.txt.Editor_Text;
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
import org.robolectric.shadows.ShadowDialog;

import app.ui.AssetLists;

import sticker.StickerView;
import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorMainTest {

    /** Opens the editor as AlbumImages and Editor_Slash do, on a 400x600 photo cut to "x:y:w:h". */
    static Editor_Main open(String crop) throws Exception {
        // For example ":0:0:1:1" keeps the whole 400x600 photo, while ":0.0:0.5:1.0:0.5" keeps its
        // lower half.
        File photo = TestSupport.photo(RuntimeEnvironment.getApplication().getCacheDir(), "p.png", 400, 600);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Main.class)
                .putExtra("imagePath", photo.getPath() + crop);
        Editor_Main a = Robolectric.buildActivity(Editor_Main.class, intent).setup().get();
        // Polls up to 100 times with a 20 ms sleep, about 2 s in all, idling the main looper each
        // time so work posted there can run. If the photo never appears the loop just ends and the
        // test's own asserts fail.
        for (int i = 0; i < 100 && a.userBitmapView.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        return a;
    }

    static void idle() {
        // Runs the main-looper tasks due now without moving the paused clock; timed steps need
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the point (x, y) of v lies in its window: through each view's matrix and place. */
    static float[] inWindow(View v, float x, float y) {
        float[] p = {x, y};
        // Climbs the parents while they are views; the view root above the decor view is not a
        // View and ends the walk.
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            // The view's own matrix (scale, rotation and translation about its pivot) is applied
            // before its left and top are added, which is how a parent places a transformed child.
            at.getMatrix().mapPoints(p);
            p[0] += at.getLeft();
            p[1] += at.getTop();
        }
        return p;
    }

    /** A touch on the screen at the point (x, y) of v: the window's layout decides who takes it. */
    static void touch(View v, int action, float x, float y) {
        float[] p = inWindow(v, x, y);
        // Sent to the root rather than to v, so whichever view lies on top at that point receives
        // it, as on a device; down time, event time and meta state are all 0.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        // Down and up at one point with no move between them count as a tap, not a drag.
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Opens the tattoo picker, taps a tab and a cell of its grid; returns the new sticker. */
    static StickerView pick(Editor_Main a, int page, int position) {
        a.findViewById(R.id.tattooItems).performClick();
        idle();
        assertEquals(View.VISIBLE, a.stickerBacks.getVisibility());
        ((ViewGroup) a.tattooTabStrip.getChildAt(0)).getChildAt(page).performClick();
        idle();
        // The grid lives in that page's pager fragment, so the fragment's view must exist after
        // the tab click and idle.
        GridView grid = a.tattooPagerAdapter.fragments.get(page).getView().findViewById(R.id.gvItems);
        grid.performItemClick(null, position, 0);
        idle();
        // A new sticker is added as the container's last child, which is why the last child is
        // returned.
        return (StickerView) a.stickerViewsContainer.getChildAt(a.stickerViewsContainer.getChildCount() - 1);
    }

    static Bitmap render(View v) {
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void opensTheCutOfThePhotoFittedAboveTheBars() throws Exception {
        // The lower half of the photo: 400x300, fitted into 320x350 (screen minus both bars).
        Editor_Main a = open(":0.0:0.5:1.0:0.5");
        Bitmap shown = ((BitmapDrawable) a.userBitmapView.getDrawable()).getBitmap();
        // The view shows backgroundBitmap itself, not a copy; the overlay test relies on this
        // identity to tell when the plain photo is back.
        assertSame(a.backgroundBitmap, shown);
        // Fit: the cut is 400x300 and the area 320x350, so the scale is min(320/400, 350/300) =
        // 0.8, giving 320x240.
        assertEquals(320, shown.getWidth());
        assertEquals(240, shown.getHeight());
        assertEquals(240, a.stickerCanvasLayout.getLayoutParams().height);
        // The oval runs to 90% of the photo's height: red at the top of the cut, white near its foot.
        assertEquals(Color.RED, shown.getPixel(160, 2));
        // Shown row 230 is 230 / 0.8 = 287.5 rows into the cut, photo row 587.5, below the oval's
        // foot at 0.9 x 600 = 540. Row 2 is photo row 302.5, still inside the oval.
        assertEquals(Color.WHITE, shown.getPixel(160, 230));
    }

    @Test
    public void aGridPickFromThePagerAddsThatTattooSelected() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        // Page 2, cell 3 of the tattoo pager; the checks below tie that cell to
        // AssetLists.demonicTextures[3].
        StickerView s = pick(a, 2, 3);
        assertEquals(2, a.tattooPager.getCurrentItem());
        // Picking closes the picker, and the new sticker comes selected, white-typed, with the
        // edit panel shown.
        assertEquals(View.GONE, a.stickerBacks.getVisibility());
        assertEquals(1, a.stickerViewsContainer.getChildCount());
        assertTrue(s.isBorderVisible());
        assertEquals("white", s.getColorType());
        Bitmap art = BitmapFactory.decodeStream(a.getAssets().open("tattoos/" + AssetLists.demonicTextures[3] + ".png"));
        // sameAs compares size, config and pixels, so the sticker must hold the asset unscaled and
        // unchanged.
        assertTrue(art.sameAs(s.eraseView.sourceBitmap));
        assertEquals(View.VISIBLE, a.editPanel.getVisibility());
    }

    /** A finger put on the point (x, y) of v, moved by (dx, dy) on the screen and lifted. */
    static void drag(View v, float x, float y, float dx, float dy) {
        // Unlike touch, these three events go out with no idle between them, and the move jumps
        // the whole offset in one step.
        float[] p = inWindow(v, x, y);
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p[0] + dx, p[1] + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p[0] + dx, p[1] + dy, 0));
    }

    @Test
    public void byTouchASelectedTattooIsDraggedTurnedScaledCopiedAndDeletedAndTheArrowPadNudges() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        StickerView first = pick(a, 0, 0);
        StickerView second = pick(a, 0, 1);
        assertFalse(first.isBorderVisible());
        // pad is the inset of the corner handles, so (pad, pad) and (w - pad, h - pad) hit the
        // upper-left and lower-right handles.
        float w = first.getWidth(), h = first.getHeight(), pad = first.eraseView.padding;

        // The selected upper one dragged up by its middle uncovers the lower part of the other.
        float y = second.getY();
        drag(second, w / 2, h / 2, 0, -60);
        assertEquals(y - 60, second.getY(), 0.01f);
        // Once the second sticker is lifted by 60 px, a point at 80% of the first's height is no
        // longer under it, so this tap reaches the first.
        tap(first, w / 2, h * 0.8f);
        assertTrue(first.isBorderVisible());
        assertFalse(second.isBorderVisible());
        tap(second, w / 2, h / 2);
        assertTrue(second.isBorderVisible());

        // + (upper right) makes a selected copy a little lower right; its X (upper left) deletes it.
        tap(second, w - pad, pad);
        idle();
        assertEquals(3, a.stickerViewsContainer.getChildCount());
        StickerView copy = (StickerView) a.stickerViewsContainer.getChildAt(2);
        assertTrue(copy.isBorderVisible());
        assertFalse(second.isBorderVisible());
        // The copy is offset by 2 * pad from the original; only X is checked.
        assertEquals(second.getX() + 2 * pad, copy.getX(), 0.01f);
        assertTrue(second.eraseView.sourceBitmap.sameAs(copy.eraseView.sourceBitmap));
        tap(copy, pad, pad);
        assertEquals(2, a.stickerViewsContainer.getChildCount());
        assertSame(second, a.stickerViewsContainer.getChildAt(1));

        // R (lower left) taken round the centre a quarter turn; S (lower right) out by a quarter.
        tap(second, w / 2, h / 2);
        // The lower-left R handle is moved straight up by h - 2 * pad, to where the upper-left
        // handle stood.
        drag(second, pad, h - pad, 0, -(h - 2 * pad));
        // Adding 360 before the modulo maps -270 to 90 as well, so either turning sign passes.
        assertEquals(90, (second.getRotation() + 360) % 360, 0.5f);
        float[] centre = inWindow(second, w / 2, h / 2), corner = inWindow(second, w - pad, h - pad);
        // Centre and corner go through inWindow after the turn, so the drag follows the rotated
        // diagonal; moving the corner out by a quarter of its distance from the centre should
        // scale by 1.25.
        drag(second, w - pad, h - pad, (corner[0] - centre[0]) / 4, (corner[1] - centre[1]) / 4);
        assertEquals(1.25f, second.getScaleX(), 0.01f);

        tap(a.findViewById(R.id.stickerMove), 5, 5);
        // Held for 250 ms: a step at once, after 200 ms, then every 25 ms; only the selected one.
        View right = a.findViewById(R.id.ibstickerRight);
        float x = second.getX(), firstX = first.getX();
        touch(right, MotionEvent.ACTION_DOWN, 5, 5);
        // idleFor advances the paused clock 250 ms; with the step on touch-down, the repeats at
        // 200, 225 and 250 ms make four steps, checked below as x + 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        touch(right, MotionEvent.ACTION_UP, 5, 5);
        // A further second after the release must add nothing, so repeating stops on ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(x + 4, second.getX(), 0.01f);
        assertEquals(firstX, first.getX(), 0.01f);
    }

    @Test
    public void colourFromTheLinePickerTheHueBarAndTheDialogAndOpacity() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        StickerView s = pick(a, 0, 0);
        a.findViewById(R.id.stickerColor).performClick();
        idle();
        View line = a.findViewById(R.id.stickerColorPallates);
        // The sixth of 26 swatches is #ff7200.
        tap(line, line.getWidth() * 5.5f / 26, line.getHeight() / 2f);
        // A swatch sets a flat colour and keeps the white type; the hue bar below switches to the
        // colored type.
        assertEquals("white", s.getColorType());
        assertEquals(Color.parseColor("#ff7200"), s.getColor());

        ((SeekBar) a.findViewById(R.id.seekBarColorMains)).setProgress(120);
        assertEquals("colored", s.getColorType());
        assertEquals(120, s.getHueProg());

        // The dialog opens on the last colour; its hue bar turned to 240 gives blue.
        a.findViewById(R.id.stickerColorIb).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar hue = firstSeekBar(dialog.getWindow().getDecorView());
        // 27 is the hue of #ff7200: 60 x 114 / 255 is about 26.8 degrees, rounded.
        assertEquals(27, hue.getProgress());
        // Hue 240 at full saturation and value is pure blue, which OK returns as a white-type
        // colour.
        hue.setProgress(240);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("white", s.getColorType());
        assertEquals(Color.BLUE, s.getColor());

        a.findViewById(R.id.stickerOPacity).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.stickerOpacityLins).getVisibility());
        ((SeekBar) a.findViewById(R.id.seekOPacitys)).setProgress(100);
        assertEquals(100, s.getAlphaProg());
        // The opacity bar's progress goes unchanged into the paint's alpha.
        assertEquals(100, s.eraseView.imagePaint.getAlpha());
    }

    /**
     * Depth-first in child order, so the dialog's hue bar must be the first SeekBar in its tree;
     * returns null when v holds none.
     */
    static SeekBar firstSeekBar(View v) {
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar found = firstSeekBar(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void eraseUndoRedoInTheZoomedEditMode() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        StickerView s = pick(a, 0, 3);
        a.findViewById(R.id.stickerEraser).performClick();
        // Entering the eraser zooms the sticker canvas above scale 1 and keeps the picked sticker
        // selected.
        assertTrue(a.stickerCanvasLayout.getScaleX() > 1);
        assertSame(s, a.findSelectedSticker());
        // btnLocks switches into erasing: its label then offers Adjust, the erase controls appear
        // and the eraser gets its userPatch.
        a.findViewById(R.id.btnLocks).performClick();
        assertEquals("Adjust", a.eraseToggleButton.getText().toString());
        assertEquals(View.VISIBLE, a.eraseLayout.getVisibility());
        assertNotNull(s.eraseView.userPatch);

        float cx = s.getWidth() / 2f, cy = s.getHeight() / 2f;
        // Each check draws the erase view offscreen and reads the alpha at the sticker's centre:
        // 255 means opaque, 0 means erased.
        assertEquals(255, Color.alpha(render(s.eraseView).getPixel((int) cx, (int) cy)));
        // A 40 px stroke across the centre, given in sticker coordinates and mapped through the
        // zoomed canvas by inWindow.
        touch(s, MotionEvent.ACTION_DOWN, cx - 20, cy);
        touch(s, MotionEvent.ACTION_MOVE, cx + 20, cy);
        touch(s, MotionEvent.ACTION_UP, cx + 20, cy);
        assertEquals(0, Color.alpha(render(s.eraseView).getPixel((int) cx, (int) cy)));
        // Undo restores the centre and redo erases it again.
        a.findViewById(R.id.stickerEraseUndo).performClick();
        assertEquals(255, Color.alpha(render(s.eraseView).getPixel((int) cx, (int) cy)));
        a.findViewById(R.id.stickerEraseRedo).performClick();
        assertEquals(0, Color.alpha(render(s.eraseView).getPixel((int) cx, (int) cy)));

        // Adjust keeps the cut; leaving the eraser puts the canvas back to scale 1.
        a.findViewById(R.id.btnLocks).performClick();
        assertEquals(1, s.eraseView.eraseMode);
        a.findViewById(R.id.stickerEraser).performClick();
        assertEquals(1f, a.stickerCanvasLayout.getScaleX(), 0f);
        assertEquals(0, Color.alpha(render(s.eraseView).getPixel((int) cx, (int) cy)));
    }

    @Test
    public void theLayerListReordersByItsHandleAndLocks() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        StickerView bottom = pick(a, 0, 0);
        StickerView top = pick(a, 0, 1);
        // Layers in the top bar, reached by touch while a sticker is selected.
        tap(a.layerListButton, a.layerListButton.getWidth() / 2f, a.layerListButton.getHeight() / 2f);
        // Advancing the clock 300 ms lets timed work started by the tap run before the panel is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, a.stickerFrames.getVisibility());
        // Each list item is a pair whose second is the sticker, and the list runs top first: row 0
        // is the sticker added last.
        assertSame(top, a.stickerFragment.layerItems.get(0).second);
        assertEquals("Lock_All", a.stickerFragment.lockMode);
        RecyclerView rows = (RecyclerView) a.stickerFragment.dragListView.getChildAt(0);
        // The lower row's handle dragged above the first row (a first move only starts the drag).
        View lower = rows.getChildAt(1), handle = lower.findViewById(R.id.layerHandle);
        float hx = handle.getLeft() + handle.getWidth() / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, hx, lower.getTop() + handle.getTop() + handle.getHeight() / 2f);
        touch(rows, MotionEvent.ACTION_MOVE, hx, lower.getTop());
        // Carried to y = -20, above the list's top, the row lands before row 0.
        touch(rows, MotionEvent.ACTION_MOVE, hx, -20);
        touch(rows, MotionEvent.ACTION_UP, hx, -20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the reorder the old bottom heads the list and becomes the container's last child,
        // the one drawn over the others.
        assertSame(bottom, a.stickerFragment.layerItems.get(0).second);
        assertSame(bottom, a.stickerViewsContainer.getChildAt(1));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layerLock).performClick();
        assertTrue(bottom.lockFlag);
        // With one of the two layers locked, the fragment's mode changes from Lock_All to
        // Lock_Mixed.
        assertEquals("Lock_Mixed", a.stickerFragment.lockMode);
        tap(bottom, bottom.getWidth() / 2f, bottom.getHeight() / 2f);
        // A tap on the locked sticker does not select it.
        assertFalse(bottom.isBorderVisible());
    }

    @Test
    public void anOverlayTapBlendsOverThePhotoAndASecondTapTakesItOff() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        a.findViewById(R.id.tattooFilters).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.stickerFilters).getVisibility());
        assertEquals(5, a.filterAdapter.getItemCount());
        // GPUImage needs OpenGL ES 2 and EGL, which Robolectric lacks: its constructor throws, and
        // applyGpuFilter then shows no image. Only the plain photo's going and coming back show.
        // The cells are squares of the row's height, tapped by touch.
        View thumb = a.filtersRecycler.getChildAt(1);
        assertEquals(thumb.getWidth(), thumb.getHeight());
        tap(thumb, thumb.getWidth() / 2f, thumb.getHeight() / 2f);
        // Any bitmap other than backgroundBitmap shows that the overlay took the photo's place,
        // even with nothing filtered drawn.
        assertNotSame(a.backgroundBitmap, ((BitmapDrawable) a.userBitmapView.getDrawable()).getBitmap());
        tap(thumb, thumb.getWidth() / 2f, thumb.getHeight() / 2f);
        assertSame(a.backgroundBitmap, ((BitmapDrawable) a.userBitmapView.getDrawable()).getBitmap());
    }

    @Test
    public void textFromEditorTextComesBackAsAStickerThatKeepsItsColour() throws Exception {
        Editor_Main a = open(":0:0:1:1");
        // A tattoo made see-through first: selecting the text then moves the opacity bar.
        StickerView tattoo = pick(a, 0, 0);
        ((SeekBar) a.findViewById(R.id.seekOPacitys)).setProgress(100);
        // Opacity 100 here lets the later checks show that the text sticker starts at 255 and
        // leaves the tattoo at 100.
        assertEquals(100, tattoo.getAlphaProg());
        a.findViewById(R.id.tattooText).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        // Started for a result with request code 908, which receiveResult below answers with the
        // same intent.
        assertEquals(908, sent.requestCode);
        assertEquals(Editor_Text.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals("fontstar1.ttf", sent.intent.getStringExtra("fontName"));
        assertEquals("tattoo", sent.intent.getStringExtra("view"));

        // Editor_Text is built from the very intent the editor sent, so it sees the same extras.
        Editor_Text t = Robolectric.buildActivity(Editor_Text.class, sent.intent).setup().get();
        idle();
        t.editText.setText("Ink");
        // The swatch list beside the text colour button (ColorAdapter gives the list another id).
        ViewGroup colours = (ViewGroup) ((ViewGroup) t.findViewById(R.id.textColorPicker).getParent()).getChildAt(1);
        // The fourth swatch of the text colour list; the last check expects it back as #093238.
        colours.getChildAt(3).findViewById(R.id.viewColor).performClick();
        t.findViewById(R.id.textDone).performClick();
        idle();
        assertTrue(t.isFinishing());
        // The snapshot travels through the static Editor_Main.savedStickerBitmap, not the result
        // intent, and is as wide as the capture view.
        Bitmap text = Editor_Main.savedStickerBitmap;
        assertEquals(t.captureView.getWidth(), text.getWidth());

        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        idle();
        StickerView s = (StickerView) a.stickerViewsContainer.getChildAt(1);
        assertSame(text, s.eraseView.sourceBitmap);
        assertEquals("colored", s.getColorType());
        // The bar shows 255 for the new sticker; selecting it by tap keeps the colored type and
        // leaves the tattoo at 100.
        assertEquals(255, ((SeekBar) a.findViewById(R.id.seekOPacitys)).getProgress());
        tap(s, s.getWidth() / 2f, s.getHeight() / 2f);
        assertTrue(s.isBorderVisible());
        assertEquals("colored", s.getColorType());
        assertEquals(100, tattoo.getAlphaProg());
        // The style is kept for the next text.
        a.findViewById(R.id.tattooText).performClick();
        assertEquals(Color.parseColor("#093238"), shadowOf(a).getNextStartedActivity().getIntExtra("tColor", 0));
    }

    static Intent save(Editor_Main a) throws Exception {
        // A sticker is added first, so the saved image holds the white sticker the checks look
        // for.
        pick(a, 0, 0);
        a.findViewById(R.id.tattooSave).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog saving = ShadowDialog.getLatestDialog();
        // After Yes a saving dialog appears; this polls for about 2 s while it is still the latest
        // dialog and showing.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == saving && saving.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
        // peek leaves the intent queued, so the online test can take it later; null means nothing
        // has started yet.
        return shadowOf(a).peekNextStartedActivity();
    }

    static void assertSaved(Editor_Main a, Intent share) {
        assertEquals(Editor_Share.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("path"));
        // The file must sit in ManFitEditor under the public Pictures directory, named Photo_,
        // digits and .png.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ManFitEditor"),
                file.getParentFile());
        assertTrue(file.getName().matches("Photo_\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        // The PNG has the canvas's width, so the whole sticker canvas is drawn into it.
        assertEquals(a.stickerCanvasLayout.getWidth(), png.getWidth());
        // The white sticker on the red oval.
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2, png.getHeight() / 6));
        assertEquals(Color.WHITE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void saveOfflineWritesThePngAndOpensShare() throws Exception {
        // With the network off, saving goes straight to Editor_Share.
        TestSupport.setOnline(false);
        Editor_Main a = open(":0:0:1:1");
        assertSaved(a, save(a));
    }

    @Test
    public void saveOnlineShowsTheLoadedInterstitialThenShare() throws Exception {
        TestSupport.setOnline(true);
        Editor_Main a = open(":0:0:1:1");
        assertNotNull(a.interstitialAd);
        // A "Showing ads..." wait of 2 s, then share and the ad.
        assertNull(save(a));
        // save returned null because share has not started while the wait dialog shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSaved(a, shadowOf(a).getNextStartedActivity());
        // Showing the ad uses it up, leaving interstitialAd null.
        assertNull(a.interstitialAd);
    }
}
