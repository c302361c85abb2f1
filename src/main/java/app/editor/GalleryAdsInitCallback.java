/*
 * Listener object for the end of ad SDK start-up; completing start-up triggers no further work.
 */
package app.editor;

/**
 * Passed to MobileAds.initialize in GalleryAdapter. Its onInitializationComplete() ignores the event.
 */
public final class GalleryAdsInitCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(){}
}
