/*
 * Tests the saved-images screen. It lists the image files in the album folder under public
 * Pictures, scans again when resumed, and opens the share screen with a tapped image's path.
 * Online, a native ad is bound, and a tap shows an interstitial before share opens after a
 * two-second wait.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class EditorCreationTest {

    private static File creations() {
        // The album named by the sdcard13 string, the same folder the hub's save writes into.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.sdcard13));
    }

    private static void tap(Editor_Creation activity, int position) {
        GridView grid = activity.findViewById(R.id.albums1);
        // Builds a fresh item view from the adapter and clicks its image, so the test does not
        // depend on the GridView having laid out its children.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.ivGalleryItem).performClick();
    }

    @Test
    public void offlineListsTheSavedImagesRescansOnResumeAndATapOpensShare() throws Exception {
        TestSupport.setOnline(false);
        File a = TestSupport.photo(creations(), "a.png", 40, 40);
        File b = TestSupport.photo(creations(), "b.png", 40, 40);
        ActivityController<Editor_Creation> controller = Robolectric.buildActivity(Editor_Creation.class).setup();
        Editor_Creation activity = controller.get();
        // Compared as sets, because the order of the file listing is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath())),
                new HashSet<>(activity.galleryAdapter.paths));

        File c = TestSupport.photo(creations(), "c.png", 40, 40);
        // Pausing and resuming triggers the rescan, and c was written only after the first
        // listing.
        controller.pause().resume();
        assertEquals(3, ((GridView) activity.findViewById(R.id.albums1)).getAdapter().getCount());

        // Position 2 in whatever order the adapter chose; the expected path is read from that same
        // list.
        tap(activity, 2);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Editor_Share.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.galleryAdapter.paths.get(2), share.getStringExtra("path"));
    }

    @Test
    public void onlineATapWaitsShowsTheInterstitialAndOpensShare() throws Exception {
        TestSupport.setOnline(true);
        File a = TestSupport.photo(creations(), "a.png", 40, 40);
        Editor_Creation activity = Robolectric.buildActivity(Editor_Creation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The headline shows that the native ad view was filled with this screen's text.
        assertEquals(activity.getString(R.string.native_creation_small),
                ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertNotNull(activity.galleryAdapter.interstitialAd);

        tap(activity, 0);
        // At 1 s nothing has opened; the second idle reaches the 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(a.getAbsolutePath(), share.getStringExtra("path"));
        // Shown and dismissed: the ad is dropped and other ads may show again.
        assertNull(activity.galleryAdapter.interstitialAd);
    }
}
