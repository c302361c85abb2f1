/*
 * Fixed snapshot of ad request settings: a caller sets the public fields of a Builder, then
 * build() copies all six values into the final fields of a new AdRequestOptions.
 */
package app.lorveno;

import com.google.android.gms.ads.VideoOptions;

/**
 * Holds configuration options for ad requests.
 */
public final class AdRequestOptions {
  public final boolean multipleImages;
  public final int adChoicesPlacement;
  public final boolean returnUrls;
  public final int mediaAspectRatio;
  public final VideoOptions videoOptions;
  public final boolean customMuteEnabled;

  public AdRequestOptions(Builder builder) {
    this.multipleImages = builder.multipleImages;
    this.adChoicesPlacement = builder.adChoicesPlacement;
    this.returnUrls = builder.returnUrls;
    this.mediaAspectRatio = builder.mediaAspectRatio;
    this.videoOptions = builder.videoOptions;
    this.customMuteEnabled = builder.customMuteEnabled;
  }

  /**
   * Builder for constructing AdRequestOptions.
   */
  public static final class Builder {
    public boolean multipleImages = false;
    public int adChoicesPlacement = 0;
    public boolean returnUrls = false;
    /**
     * Any field left untouched keeps its default: 1 for the media aspect ratio, 0 for AdChoices
     * placement, false for the three flags, and null for videoOptions.
     */
    public int mediaAspectRatio = 1;
    public VideoOptions videoOptions;
    public boolean customMuteEnabled = false;

    public final AdRequestOptions build() {
      return new AdRequestOptions(this);
    }
  }
}
