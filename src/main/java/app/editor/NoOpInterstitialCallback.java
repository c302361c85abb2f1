package app.editor;

/**
 * Passed to k0_2.f in GalleryAdapter. Its a() ignores the event.
 */
public final class NoOpInterstitialCallback implements t3.b_2 {
    @Override
    public final void a(){}
}
