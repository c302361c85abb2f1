package app.adcallback;

import com.google.android.gms.ads.VideoController;

/**
 * A no-operation implementation of VideoController.VideoLifecycleCallbacks.
 */
public final class NoOpCallback extends VideoController.VideoLifecycleCallbacks {
  /**
   * Playback completion is ignored; nothing here reacts when media ends.
   */
  @Override
  public final void onVideoEnd() {
    // Intentionally empty
  }
}
