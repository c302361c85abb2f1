package app.adcallback;

import ads.MediaContentController;

/**
 * A no-operation implementation of MediaContentController.Callback.
 */
public final class NoOpCallback extends MediaContentController.Callback {
  /**
   * Playback completion is ignored; nothing here reacts when media ends.
   */
  @Override
  public final void onComplete() {
    // Intentionally empty
  }
}
