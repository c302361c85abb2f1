package app.editor;

import com.google.android.gms.ads.VideoController;

/**
 * Callback whose onVideoEnd() is left empty, so the event is ignored.
 */
public final class CreationVideoCallbacks extends VideoController.VideoLifecycleCallbacks{@Override public final void onVideoEnd(){}}
