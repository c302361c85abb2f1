package app.lorveno;

import androidx.annotation.Nullable;

import ads.AdImage;
import com.google.android.gms.ads.MediaContent;

/**
 * Abstract base class for the content of a loaded native ad.
 */
public abstract class AdContent {

  /**
   * Callback for loaded ad content.
   */
  public interface AdContentListener {
    /**
     * Called with the loaded content.
     * @param content The loaded AdContent instance.
     */
    void onContentReady(AdContent content);
  }

  /**
   * Every getter may return null when the loaded ad has no value for that field, so callers must
   * check before binding it to a view.
   */
  @Nullable
  public abstract String getHeadline();

  @Nullable
  public abstract String getBody();

  @Nullable
  public abstract String getCallToAction();

  /**
   * Boxed Double, so a missing rating is null rather than 0.0.
   */
  @Nullable
  public abstract Double getStarRating();

  @Nullable
  public abstract String getStore();

  @Nullable
  public abstract String getPrice();

  @Nullable
  public abstract String getAdvertiser();

  @Nullable
  public abstract AdImage getImage();

  @Nullable
  public abstract MediaContent getMediaContent();

  @Nullable
  public abstract Object getExtras();

  /**
   * Releases the loaded ad content.
   */
  public abstract void destroy();

  public static abstract class AdContentExtras {
  }

  public static abstract class AdContentVariant {
  }
}
