package app.lorveno;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import supplier.FileSupplier;

/**
 * Holds a native ad view or a file; getFile() casts the held object to File.
 */
public final class FileAdAsset implements FileSupplier {
  public final Object asset;

  public FileAdAsset(@NonNull File file) {
    this.asset = file;
  }

  public FileAdAsset(@NonNull NativeAdView view) {
    this.asset = view;
  }

  /**
   * Throws ClassCastException when this instance was built from a NativeAdView.
   */
  @NonNull
  @Override
  public final File getFile() {
    return (File) this.asset;
  }
}
