/*
 * Exercises Editor_Share, the screen the savers open on a freshly saved image. It covers showing
 * the image, sharing it through a chooser, deleting it after a confirm dialog, opening the store
 * online or warning offline, and a one-time rating prompt. Every test goes through open(), which
 * sets connectivity, writes a 60x30 photo under Pictures and builds the activity with "path" and
 * "from" extras. Idling the main looper after setup lets work the screen posts run before the
 * assertions, such as the ad fill or the rating dialog.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.MainApplication;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import testutil.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorShareTest {

    /**
     * Set by each open() call, so it always names the file of the screen opened last.
     */
    private File image;

    /**
     * Opens the screen as the savers do: on a plain file in the app's Pictures folder that the
     * media store does not list yet. Pictures lies in external storage, as on a device.
     */
    private Editor_Share open(boolean online) throws Exception {
        TestSupport.setOnline(online);
        // Points the public-directory root at external storage, so DIRECTORY_PICTURES resolves
        // under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        image = TestSupport.photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.sdcard13)), "saved.png", 60, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Share.class)
                .putExtra("path", image.getPath()).putExtra("from", "PeircingImage");
        Editor_Share activity = Robolectric.buildActivity(Editor_Share.class, intent).setup().get();
        // Runs what onCreate/onResume posted, so the native ad and the rating dialog exist before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheImageAndSharesItThroughAChooserWithAFileProviderUri() throws Exception {
        Editor_Share activity = open(false);
        // A 60x30 bitmap shows the file was decoded at its full size, not scaled.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(30, shown.getHeight());

        activity.findViewById(R.id.linCreation).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT, so the type and stream are read
        // from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider authority shows the stream is a content URI served by the app's
        // FileProvider, not a bare file URI.
        assertEquals(activity.getString(R.string.file_provider_authority), uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Opening the URI through the content resolver and getting the file's length back
            // shows the provider maps it to the saved file.
            assertEquals(image.length(), in.available());
        }
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndCloses() throws Exception {
        Editor_Share activity = open(false);
        activity.findViewById(R.id.linTutorials).performClick();
        // Declining first: the file must survive and the screen stay open, so deletion waits for
        // the positive answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.linTutorials).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the click handler run before the file and finish checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStoreOnlineAndOnlyWarnsOffline() throws Exception {
        Editor_Share online = open(true);
        // Online, the native ad view is filled and its headline comes from
        // R.string.native_share_big.
        assertEquals(online.getString(R.string.native_share_big),
                ((TextView) online.findViewById(R.id.ad_headline)).getText().toString());
        online.findViewById(R.id.linMoreApps).performClick();
        Intent store = shadowOf(online).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Example+Developer", store.getDataString());

        Editor_Share offline = open(false);
        // Offline, the ad container is collapsed to zero height instead of being left empty.
        assertEquals(0, offline.findViewById(R.id.relAds).getLayoutParams().height);
        offline.findViewById(R.id.linMoreApps).performClick();
        // Offline the button starts nothing and only shows a toast.
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals("Please check your data connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForARatingOnTheFirstShareOnly() throws Exception {
        // The counter is static, so it is zeroed to make this open count as the first share
        // whatever earlier tests did.
        MainApplication.shareScreenCount = 0;
        open(false);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Give rating so that we can evaluate our app.", shadowOf(rating).getMessage().toString());
        open(false);
        // The first open showed the rating dialog; the second adds none, so the total of shown
        // dialogs stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
