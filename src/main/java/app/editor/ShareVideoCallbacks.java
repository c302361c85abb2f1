package app.editor;

/**
 * Callback whose onComplete() is left empty, so the event is ignored.
 */
public final class ShareVideoCallbacks extends ads.MediaContentController.Callback {
    @Override
    public final void onComplete(){}
}
