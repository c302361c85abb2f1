/*
 * Holds process-wide state shared by the screens and ad callbacks, and sets up app-level services
 * when the process starts. The static fields act as globals: adShowing is set when GalleryAdapter
 * shows an interstitial and is cleared by the ad callbacks on dismissal. isNetworkAvailable
 * decides whether GalleryAdapter requests and shows ads at all.
 */
package app.editor;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.talsanor.man.fit.body.photo.editor.AppOpenManager;
import com.talsanor.man.fit.body.photo.editor.MoreAppsAddress;
import com.talsanor.man.fit.body.photo.editor.R;

public final class MainApplication extends Application {

    public static int screenWidth = 1080;
    public static int photoRoute = 1;
    public static int restoreRoute = 1;
    public static Bitmap previewBitmap;
    public static Bitmap exportBitmap;
    public static boolean adShowing = false;

    public static int shareScreenCount = 0;

    /**
     * Starts the app-open ads and reads the more-apps address setting.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Copied from resources into a static field when the application is created, before
        // AppOpenManager is built.
        MoreAppsAddress.baseUrl = getString(R.string.more_apps_base_url);
        // The process lifecycle comes from the lifecycle-process provider of the manifest. Android
        // starts it with the process; acquiring it once starts it where a host creates providers
        // on first use.
        ContentProviderClient lifecycleProvider = getContentResolver().acquireContentProviderClient(getPackageName() + ".lifecycle-process");
        // Null when no provider has that authority. The client is released at once because only
        // the start-up side effect is wanted.
        if (lifecycleProvider != null) {
            lifecycleProvider.release();
        }
        // No reference is kept here; one instance is created per process start.
        new AppOpenManager(this);
    }


    public static boolean isNetworkAvailable(final Context context) {
        int version = Build.VERSION.SDK_INT;
        // From API 23 the active network must be validated, that is, shown to reach the internet,
        // not just connected.
        if (version >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

            return capabilities != null && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));

        } else {

            // Older releases offer only NetworkInfo, where a network that is still connecting also
            // counts as available.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }
}
