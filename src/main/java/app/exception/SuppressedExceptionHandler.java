package app.exception;

import app.platform.PlatformSupport;

import app.util.NullChecks;

public class SuppressedExceptionHandler extends PlatformSupport {
   @Override
   public final void addSuppressed(Throwable cause, Throwable exception) {
      NullChecks.checkNotNull(cause, "cause");
      NullChecks.checkNotNull(exception, "exception");
      cause.addSuppressed(exception);
   }
}
