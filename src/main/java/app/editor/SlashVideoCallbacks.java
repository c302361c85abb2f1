/*
 * Its only override is onVideoEnd; the remaining lifecycle callbacks are the base class's own.
 */
package app.editor;

import com.google.android.gms.ads.VideoController;

/**
 * Callback whose onVideoEnd() is left empty, so the event is ignored.
 */
public final class SlashVideoCallbacks extends VideoController.VideoLifecycleCallbacks{
    @Override
    public final void onVideoEnd(){}
}
