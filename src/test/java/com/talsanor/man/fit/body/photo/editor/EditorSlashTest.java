/*
 * Exercises Editor_Slash, the home screen: its ad layout online and offline, where each tile
 * leads, and the back button. home() sets connectivity, builds the activity with a bare intent and
 * idles the main looper so ad callbacks run before checks. The screens pass state through static
 * fields of MainApplication (screenWidth, photoRoute, restoreRoute, adShowing) and through
 * Editor_Slash.interstitialAd. The tests reset or read those fields directly.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.editor.MainApplication;
import app.editor.SlashLoadCallback;

import com.zalratec.gallery.AlbumFolders;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testutil.TestSupport;

/** The home screen as the splash opens it (an Intent with no extras). */
@RunWith(RobolectricTestRunner.class)
public class EditorSlashTest {

    private static Editor_Slash home(boolean online) {
        TestSupport.setOnline(online);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Slash.class);
        // setup() takes the activity through create, start and resume.
        Editor_Slash home = Robolectric.buildActivity(Editor_Slash.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void opensWithTheNativeAdOnlineAndCollapsesTheAdTextOffline() {
        Editor_Slash online = home(true);
        // The home screen records the display width in a static field during setup, for other
        // screens to read.
        assertEquals(online.getResources().getDisplayMetrics().widthPixels, MainApplication.screenWidth);
        // The banner slot is collapsed even online; the native ad goes into fl_adplaceholder as
        // its only child.
        assertEquals(0, online.findViewById(R.id.manfitBanner).getLayoutParams().height);
        ViewGroup slot = online.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, slot.getChildCount());
        assertEquals(online.getString(R.string.native_slash_big),
                ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());

        Editor_Slash offline = home(false);
        // Offline, the ad text area is collapsed to zero height and no native view is inflated.
        assertEquals(0, offline.findViewById(R.id.VideoDuration).getLayoutParams().height);
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachTileOpensItsScreenAndThePickerTilesNeedThePermission() throws Exception {
        Editor_Slash home = home(false);
        int[] tiles = {R.id.man_fit, R.id.man_suit, R.id.man_gym_editor, R.id.man_body, R.id.man_creation, R.id.man_exrcise};
        Class<?>[] screens = {AlbumFolders.class, AlbumFolders.class, AlbumFolders.class, AlbumFolders.class, Editor_Creation.class, Editor_Exercises.class};
        // Parallel rows: tile i should open screens[i] and set photoRoute/restoreRoute to
        // routes[i], e.g. man_gym_editor opens AlbumFolders with 2 and 2, while the creation and
        // exercise tiles leave both at 0.
        int[][] routes = {{1, 0}, {2, 1}, {2, 2}, {3, 0}, {0, 0}, {0, 0}};
        // Without storage permission the first five tiles start nothing, the creation tile among
        // them; the exercise tile is left out of this loop.
        for (int i = 0; i < tiles.length - 1; i++) {
            home.findViewById(tiles[i]).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        TestSupport.grantStorage();
        for (int i = 0; i < tiles.length; i++) {
            // Both routes are zeroed before each click, so the asserted values come from that tile
            // alone.
            MainApplication.photoRoute = 0;
            MainApplication.restoreRoute = 0;
            home.findViewById(tiles[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(routes[i][0], MainApplication.photoRoute);
            assertEquals(routes[i][1], MainApplication.restoreRoute);
            // Building the started screen from the captured intent checks that it accepts those
            // extras and does not finish at once.
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void backOnlineOpensTheExitScreenWithTheStoredAdOfflineAsks() {
        Editor_Slash home = home(true);
        // As the share screen's back leaves it.
        AdManagerInterstitialAd.load(home.getApplicationContext(), home.getString(R.string.int_exit), null, new SlashLoadCallback());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        home.onBackPressed();
        // Back online waits 2 s: at 1999 ms nothing has started, and the one pending task then
        // starts Editor_Exit and finishes home.
        looper.idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(home).getNextStartedActivity());
        looper.runOneTask();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Editor_Exit.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(MainApplication.adShowing);
        looper.idle();
        // Once shown, the stored interstitial is cleared, so it cannot be shown a second time.
        assertNull(Editor_Slash.interstitialAd);

        home = home(false);
        // The exit screen, built from the same intent, stays open.
        assertFalse(Robolectric.buildActivity(Editor_Exit.class, exit).setup().get().isFinishing());
        home.onBackPressed();
        // Offline, back starts nothing and asks in a dialog; only the positive answer finishes the
        // screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit this application?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
