/*
 * Tests the exercises screen's ad handling. Offline, the ad block is collapsed to zero height and
 * left empty. Online, a native ad is bound, and Back shows the interstitial and then finishes the
 * screen.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class EditorExercisesTest {

    private static Editor_Exercises open(boolean online) {
        TestSupport.setOnline(online);
        Editor_Exercises activity = Robolectric.buildActivity(Editor_Exercises.class).setup().get();
        // Lets the ad binding posted during start run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void offlineTheAdsBlockIsCollapsed() {
        Editor_Exercises activity = open(false);
        assertEquals(0, activity.findViewById(R.id.relAds).getLayoutParams().height);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void onlineTheNativeAdIsBoundAndBackShowsTheInterstitial() {
        Editor_Exercises activity = open(true);
        TextView headline = activity.findViewById(R.id.ad_headline);
        assertEquals(activity.getString(R.string.native_excercise_small), headline.getText().toString());
        assertNotNull(activity.interstitialAd);

        activity.onBackPressed();
        // Back with an interstitial waits before finishing, and 2000 ms of looper time covers that
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertTrue(activity.isFinishing());
        // Only the shown ad's dismissal drops it.
        assertNull(activity.interstitialAd);
    }
}
