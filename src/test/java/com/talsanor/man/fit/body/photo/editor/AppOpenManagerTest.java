package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.editor.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** The app goes to the back and comes to the front again. */
    private static void backToFront() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void comingToTheFrontShowsTheLoadedAdOnTheResumedActivityUnlessAnotherAdShows() {
        AppOpenManager manager = new AppOpenManager((MainApplication) RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, manager.currentActivity);
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        Object loaded = manager.appOpenAd;
        assertNotNull(loaded);

        MainApplication.adShowing = true;
        backToFront();
        assertSame(loaded, manager.appOpenAd);

        MainApplication.adShowing = false;
        backToFront();
        // Shown and dismissed: the used ad is dropped and a fresh one loaded for the next start.
        assertNotSame(loaded, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
