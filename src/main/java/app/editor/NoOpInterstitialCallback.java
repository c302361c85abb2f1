package app.editor;

/**
 * Passed to k0_2.f in GalleryAdapter. Its onInitialized() ignores the event.
 */
public final class NoOpInterstitialCallback implements adsinit.AdCallback {
    @Override
    public final void onInitialized(){}
}
