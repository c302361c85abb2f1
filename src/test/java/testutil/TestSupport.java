/*
 * Static helpers the Robolectric tests share: network state set through the shadowed
 * ConnectivityManager, storage permissions granted on the shadowed application, and generated
 * images. The images are a banded bitmap and a PNG photo of a red oval on white that AlbumTest's
 * figure checks rely on.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What the tests share: the network state, the storage permission and a made photo. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Online means a validated active network, as MainApplication.isNetworkAvailable reads it. */
    public static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object each call, so offline means no capabilities at all rather
        // than removing one.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Replaces whatever the active network had before.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // These don't include READ_EXTERNAL_STORAGE, which AlbumTest.Media checks, so granting
        // them alone lists no photos there.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Three bands, green, red and blue, split at first and second: side by side, or one above the
     * other when stacked.
     */
    public static Bitmap bands(int width, int height, boolean stacked, int first, int second) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, stacked ? width : first, stacked ? first : height, paint);
        paint.setColor(Color.BLUE);
        // Example: bands(300, 100, false, 100, 200) gives green at x 0–100, red 100–200 and blue
        // 200–300; blue is drawn last, so it covers green where first exceeds second.
        canvas.drawRect(stacked ? 0 : second, stacked ? second : 0, width, height, paint);
        return photo;
    }

    /** A PNG photo: a red figure (an upright oval) on a plain white background. */
    public static File photo(File dir, String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // For 120x240 the oval spans x 36–84 and y 24–216, leaving the centre red and the edges
        // white.
        canvas.drawOval(width * 0.3f, height * 0.1f, width * 0.7f, height * 0.9f, paint);
        dir.mkdirs();
        File file = new File(dir, name);
        // An existing file of that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
