/*
 * Exercises the launch flow. The activity the launcher resolves must be Editor_Splash, whose start
 * button appears after three seconds. The button leads to Editor_Slash when storage permission is
 * held, or to Editor_Permission when it is not; that screen requests READ_MEDIA_IMAGES and goes on
 * once it is granted. Online, the button shows a dialog and then, two seconds later, the loaded
 * interstitial and Editor_Slash. MainApplication.adShowing is raised while the ad shows and
 * cleared when it is dismissed. Back asks for confirmation.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.editor.MainApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testutil.TestSupport;

/** The app as its launcher starts it: the splash, its start button and its way home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the activity the launcher resolves for this package and waits out its 3 s. */
    private static Editor_Splash launch(boolean online) throws Exception {
        TestSupport.setOnline(online);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry points anywhere else.
        assertEquals(Editor_Splash.class.getName(), launcher.getComponent().getClassName());
        Editor_Splash splash = Robolectric.buildActivity(Editor_Splash.class, launcher).setup().get();
        // The button is hidden at first; the 3000 ms idle is what reveals it and hides the
        // progress bar.
        assertEquals(View.GONE, splash.startButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        return splash;
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Each step must finish the screen it leaves, so Back never returns to it.
        assertTrue(from.isFinishing());
        return intent;
    }

    @Test
    public void launcherStartsAndTheStartButtonReachesHome() throws Exception {
        // Granted before the click, so the splash skips the permission screen.
        TestSupport.grantStorage();
        Editor_Splash splash = launch(false);
        splash.startButton.performClick();
        Intent home = next(splash, Editor_Slash.class);
        Editor_Slash slash = Robolectric.buildActivity(Editor_Slash.class, home).setup().get();
        assertEquals(View.VISIBLE, slash.findViewById(R.id.man_fit).getVisibility());
    }

    @Test
    public void onlineTheStartButtonShowsTheLoadedInterstitialAfterTwoSeconds() throws Exception {
        TestSupport.grantStorage();
        // A static flag that lives across tests; it is cleared so no earlier state makes the
        // splash hold back its ad.
        MainApplication.adShowing = false;
        Editor_Splash splash = launch(true);
        assertNotNull(splash.interstitialAd);

        splash.startButton.performClick();
        // The click shows a dialog at once to cover the wait.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At 1999 ms nothing has started; runOneTask then runs the next queued task, the one due
        // at 2 s, which opens home.
        looper.idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.runOneTask();
        next(splash, Editor_Slash.class);
        // By then the dialog is closed and the ad is flagged as showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MainApplication.adShowing);
        // Its dismissal uses the ad up and clears the flag.
        looper.idle();
        assertNull(splash.interstitialAd);
        assertFalse(MainApplication.adShowing);
    }

    @Test
    public void withoutThePermissionThePermissionScreenAsksForItThenGoesHome() throws Exception {
        Editor_Splash splash = launch(false);
        splash.startButton.performClick();
        Intent ask = next(splash, Editor_Permission.class);

        Editor_Permission permissionScreen = Robolectric.buildActivity(Editor_Permission.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissionScreen).getLastRequestedPermission();
        // Only the first requested permission name is checked.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        TestSupport.grantStorage();
        // The grant is applied before the result is delivered, with 0 (PERMISSION_GRANTED) for the
        // one permission, so the permission is held when the screen reacts.
        permissionScreen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        next(permissionScreen, Editor_Slash.class);
    }

    @Test
    public void backAsksYesFinishesNoStays() throws Exception {
        Editor_Splash splash = launch(false);
        // Negative comes first: the activity must survive it so the positive pass can run on the
        // same instance.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            splash.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Are you sure want to exit this application?", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The screen finishes only after Yes.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, splash.isFinishing());
        }
    }
}
