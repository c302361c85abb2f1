/*
 * Tests the app-open ad manager against androidx's process-wide lifecycle. A real AppOpenManager
 * is built on the application, the splash is launched, and the app is sent to the back and brought
 * forward twice. The manager must track the resumed activity and load an ad on first start. It
 * must leave that ad unshown while MainApplication.adShowing is set, and replace it once it has
 * been shown.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.editor.MainApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testutil.TestSupport;

/**
 * In a sandbox of its own (the instrumented package sets it apart), so androidx's process-wide
 * lifecycle starts fresh, as in a new process: the other tests' activities are never stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.lifecycle")
public class AppOpenManagerTest {

    /** The app goes to the back and, once the process lifecycle has stopped, to the front again. */
    private static void backToFront(ActivityController<Editor_Splash> app) {
        // Stopping the only started activity lets the process lifecycle stop; the 1 s idle covers
        // the short delay androidx waits before dispatching that stop.
        app.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Restart and resume bring the process lifecycle back to started, which is the
        // coming-to-front event under test.
        app.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comingToTheFrontShowsTheLoadedAdOnTheResumedActivityUnlessAnotherAdShows() {
        TestSupport.setOnline(false);
        Application app = RuntimeEnvironment.getApplication();
        // Built before the splash starts, so it sees the splash's lifecycle from the beginning, as
        // the currentActivity assert confirms.
        AppOpenManager manager = new AppOpenManager((MainApplication) app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Editor_Splash> splash = Robolectric.buildActivity(Editor_Splash.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(splash.get(), manager.currentActivity);
        // The first start finds no ad and loads one.
        Object loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // While another ad is flagged as showing, coming to the front must leave the loaded ad
        // unused.
        MainApplication.adShowing = true;
        backToFront(splash);
        assertSame(loaded, manager.appOpenAd);

        MainApplication.adShowing = false;
        backToFront(splash);
        assertSame(splash.get(), manager.currentActivity);
        // Shown and dismissed: the used ad is dropped and a fresh one loaded for the next start.
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
