/*
 * Exercises the two composing editors that follow the eraser, SuitAct and EditGymAct. Before each
 * test a 60x120 red cut-out is put in MainApplication.exportBitmap, and the editors place it as
 * their first canvas item. A 40x80 earlier cut-out is written to Pictures/manfit/.restore for the
 * reload dialog. Tests pick backgrounds and suits from grid dialogs, reload and delete the saved
 * cut-out, then save. Offline the share screen starts at once on the written PNG; online a
 * "Showing ads..." progress dialog comes first and the share starts 2 s later.
 */
package com.torriria.view;

import static com.torriria.restore.RestorePicTest.nextStarted;
import static com.torriria.restore.RestorePicTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import app.editor.MainApplication;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;

import drawing.CanvasView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    private static File pictures;

    /** The cut-out RestorePic hands on, and one it saved earlier (40x80). */
    @Before
    public void cutOuts() throws Exception {
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Bitmap cut = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.RED);
        MainApplication.exportBitmap = cut;
        TestSupport.photo(new File(pictures, "manfit/.restore"), "1.png", 40, 80);
    }

    @After
    public void reset() {
        // exportBitmap is static, so it is cleared to keep it out of later tests.
        MainApplication.exportBitmap = null;
    }

    private static int colourOf(int drawable) {
        // The top-left pixel of a drawable, compared with the top-left pixel of the composed or
        // saved image.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    private static void pick(Dialog dialog, int position) {
        GridView grid = dialog.findViewById(R.id.gridViewSticker);
        // Builds the adapter's view for that position and clicks it, as a tap on the grid would;
        // the pick must close the dialog.
        grid.getAdapter().getView(position, null, grid).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Reloads the earlier cut-out, then deletes it by a double tap on it. */
    private static void reloadAndDelete(Activity activity, CanvasView canvas) {
        activity.findViewById(R.id.suit_earse).performClick();
        Dialog saved = ShadowDialog.getLatestDialog();
        GridView grid = saved.findViewById(R.id.gv_viewcreation);
        // The single 1.png written in @Before is the only entry.
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        assertFalse(saved.isShowing());
        // Reloading adds a second item, drawn at width 20, half of the 40 px file.
        assertEquals(2, canvas.items.size());
        assertEquals(20, canvas.items.get(1).bitmap.getWidth());

        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() / 2f;
        int[] times = {0, 20, 100, 120};
        for (int i = 0; i < 4; i++) {
            int action = i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
            // Two taps at the centre: down at 0, up at 20, down at 100, up at 120; times[i & 2]
            // gives down-time 0 for the first tap and 100 for the second.
            canvas.dispatchTouchEvent(MotionEvent.obtain(times[i & 2], times[i], action, x, y, 0));
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the confirm, one item is left and it is the exported cut-out, so the reloaded one
        // was removed.
        assertEquals(1, CanvasView.itemCount);
        assertSame(MainApplication.exportBitmap, canvas.items.get(0).bitmap);
    }

    private static void confirmSave(Activity activity) {
        // This confirm dialog is the androidx AlertDialog, unlike the framework dialogs elsewhere,
        // so the cast must match it.
        activity.findViewById(R.id.suit_save).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Offline the share screen opens on the saved Pictures/<sdcard13>/Photo_<millis>.png. */
    private static Bitmap savedAndShared(Activity activity) throws Exception {
        confirmSave(activity);
        Intent share = nextStarted(activity);
        assertEquals(Editor_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        // The output goes under Pictures as Photo_<digits>.png, and the share screen gets its path
        // in "path".
        assertEquals(new File(pictures, "ManFitEditor"), saved.getParentFile());
        assertTrue(saved.getName().matches("Photo_\\d+\\.png"));
        return BitmapFactory.decodeFile(saved.getPath());
    }

    /** Online the share screen opens 2 s after "Showing ads...", with the loaded interstitial shown. */
    private static void sharedAfterTheAd(Activity activity) throws Exception {
        confirmSave(activity);
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Waits until the latest dialog is a showing ProgressDialog with the ad message, the
            // point at which the save has finished.
            return latest instanceof ProgressDialog && latest.isShowing()
                    && "Showing ads...".equals(shadowOf((ProgressDialog) latest).getMessage().toString());
        });
        // Nothing has started yet; the share screen is held back 2 s behind the ad.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Editor_Share.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("path")).exists());
    }

    @Test
    public void suitEditorComposesTheCutOutWithBackgroundAndSuitAndSavesItOffline() throws Exception {
        TestSupport.setOnline(false);
        SuitAct suit = Robolectric.buildActivity(SuitAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor places the very exported bitmap, not a copy, as item 0.
        assertSame(MainApplication.exportBitmap, suit.editorView.items.get(0).bitmap);

        suit.findViewById(R.id.suit_bg).performClick();
        // Grid positions count from 0 and the drawables from 1: position 2 is background_3.
        pick(suit.itemDialog, 2);
        Bitmap background = ((BitmapDrawable) suit.middleLayout.getBackground()).getBitmap();
        assertEquals(colourOf(R.drawable.background_3), background.getPixel(0, 0));
        suit.findViewById(R.id.suit_costume).performClick();
        // Position 4 is photo_suit5.
        pick(suit.itemDialog, 4);
        ImageView overlay = suit.findViewById(R.id.imgSuit123);
        Bitmap expected = BitmapFactory.decodeResource(suit.getResources(), R.drawable.photo_suit5);
        assertTrue(expected.sameAs(((BitmapDrawable) overlay.getDrawable()).getBitmap()));

        // The suit art is symmetric: a one-sided overlay shows the flip.
        Bitmap oneSided = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        // The real suit art is symmetric, so a 4x1 bitmap with blue only at x 0 shows the flip:
        // afterwards the blue is at x 3.
        oneSided.setPixel(0, 0, Color.BLUE);
        overlay.setImageBitmap(oneSided);
        suit.findViewById(R.id.suit_flip).performClick();
        assertEquals(Color.BLUE, ((BitmapDrawable) overlay.getDrawable()).getBitmap().getPixel(3, 0));

        reloadAndDelete(suit, suit.editorView);
        Bitmap saved = savedAndShared(suit);
        // The saved file keeps the chosen background at its corner.
        assertEquals(colourOf(R.drawable.background_3), saved.getPixel(0, 0));
    }

    @Test
    public void aRestoreFolderThatCannotBeListedOpensAsEmptyInBothEditors() throws Exception {
        // A plain file where the folder should be lists as null, as an unreadable folder does.
        File restore = new File(pictures, "manfit/.restore");
        new File(restore, "1.png").delete();
        // A plain file in the folder's place makes listing return null, as for an unreadable
        // folder.
        assertTrue(restore.delete() && restore.createNewFile());
        for (Class<? extends Activity> editor : new Class[] {SuitAct.class, EditGymAct.class}) {
            Activity activity = Robolectric.buildActivity(editor).setup().get();
            activity.findViewById(R.id.suit_earse).performClick();
            Dialog saved = ShadowDialog.getLatestDialog();
            assertTrue(saved.isShowing());
            // Both editors still open the saved cut-outs dialog and show its empty-state text
            // instead of failing.
            assertTrue(saved.findViewById(R.id.text_viewcreation).isShown());
        }
    }

    @Test
    public void suitEditorOnlineSharesAfterTheInterstitial() throws Exception {
        TestSupport.setOnline(true);
        SuitAct suit = Robolectric.buildActivity(SuitAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Online, setup loads the save interstitial.
        assertNotNull(suit.saveInterstitial);

        sharedAfterTheAd(suit);
        shadowOf(Looper.getMainLooper()).idle();
        // After it has been shown the editor drops it.
        assertNull(suit.saveInterstitial);
    }

    @Test
    public void gymEditorComposesTheCutOutWithABackgroundAndSavesItOffline() throws Exception {
        TestSupport.setOnline(false);
        EditGymAct gym = Robolectric.buildActivity(EditGymAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(MainApplication.exportBitmap, gym.canvasView.items.get(0).bitmap);

        gym.findViewById(R.id.suit_bg).performClick();
        // Position 9 is background_10.
        pick(gym.backgroundDialog, 9);
        reloadAndDelete(gym, gym.canvasView);

        Bitmap saved = savedAndShared(gym);
        assertEquals(colourOf(R.drawable.background_10), saved.getPixel(0, 0));
        // The red cut-out covers the centre of the saved image.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void gymEditorOnlineSharesAfterTheInterstitial() throws Exception {
        TestSupport.setOnline(true);
        EditGymAct gym = Robolectric.buildActivity(EditGymAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(gym.saveInterstitial);

        sharedAfterTheAd(gym);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gym.saveInterstitial);
    }
}
