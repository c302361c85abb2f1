/*
 * Tests the exit screen: its leave, home and rate buttons, and, online, a strip of other apps read
 * from adsfile.json under a base address. A JDK HttpServer on loopback serves a five-entry JSON,
 * MoreAppsAddress is pointed at it, and the test polls until the background fetch has filled the
 * adapter. It then checks the order of AdsDataStore.titles and the row binding. Finally, it checks
 * that tapping an icon starts an activity with that entry's store link as data.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import data.AdsDataStore;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class EditorExitTest {

    private static Editor_Exit open() {
        return Robolectric.buildActivity(Editor_Exit.class).setup().get();
    }

    @Test
    public void leaveFinishesAndHomeOpensTheHomeScreen() {
        TestSupport.setOnline(false);
        // exitAds8 finishes without starting anything.
        Editor_Exit leave = open();
        leave.findViewById(R.id.exitAds8).performClick();
        assertTrue(leave.isFinishing());
        assertNull(shadowOf(leave).getNextStartedActivity());

        Editor_Exit home = open();
        home.findViewById(R.id.exitAds9).performClick();
        assertEquals(Editor_Slash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Offline no strip is read.
        assertNull(home.adsRecyclerView.getAdapter());
    }

    @Test
    public void rateAsksForStarsAndThanks() {
        TestSupport.setOnline(false);
        open().findViewById(R.id.exitAds3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share your thoughts on this app with others.", shadowOf(dialog).getMessage().toString());
        // The positive button submits, and the thank-you toast appears after the looper idles.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for the input", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineTheStripShowsTheAppsOfTheJsonAtTheAddressSetting() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StringBuilder apps = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // Each entry names an icon on this server, a title and a market link under the keys
            // Icon1, Name1 and PkgName1.
            apps.append(i == 0 ? "" : ",").append("{\"Icon1\":\"" + base + i + ".png\",\"Name1\":\"App " + i
                    + "\",\"PkgName1\":\"market://details?id=app" + i + "\"}");
        }
        byte[] body = ("{\"Applications\":[" + apps + "]}").getBytes(StandardCharsets.UTF_8);
        // Only this path is served; the JDK server answers icon requests with 404, since no
        // context matches them.
        server.createContext("/ads/adsfile.json", exchange -> {
            // The declared length equals the bytes written, so the client receives a complete
            // body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            TestSupport.setOnline(true);
            // The app copies its address setting where the screen reads it; the test points it here.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.more_apps_base_url),
                    MoreAppsAddress.getBaseUrl());
            // Must be set before the screen is built for its fetch to reach this server.
            MoreAppsAddress.baseUrl = base;
            Editor_Exit exit = open();
            // The fetch runs off the main thread, so the loop polls up to 500 × 10 ms, about 5 s,
            // idling each time so the posted result can create the adapter.
            for (int i = 0; i < 500 && exit.adsAdapter == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(5, exit.adsAdapter.getItemCount());
            // The first two keep their places; the others are shuffled.
            assertEquals(Arrays.asList("App 0", "App 1"), AdsDataStore.titles.subList(0, 2));
            assertEquals(new HashSet<>(Arrays.asList("App 0", "App 1", "App 2", "App 3", "App 4")),
                    new HashSet<>(AdsDataStore.titles));

            RecyclerView strip = exit.findViewById(R.id.exitAds6);
            // Lets the RecyclerView lay out its rows, so position 1 has a view holder.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = strip.findViewHolderForAdapterPosition(1);
            assertEquals("App 1", ((TextView) row.itemView.findViewById(R.id.exitAdsitem2)).getText().toString());
            row.itemView.findViewById(R.id.exitAdsitem1).performClick();
            Intent store = shadowOf(exit).getNextStartedActivity();
            // The store link is passed unchanged as the intent's data.
            assertEquals("market://details?id=app1", store.getDataString());
        } finally {
            // Stopped in finally, so a failed assert does not leave the port bound.
            server.stop(0);
        }
    }
}
