/*
 * Adds one Throwable as suppressed by another after rejecting null arguments, delegating to
 * Throwable.addSuppressed.
 */
package app.exception;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptionHandler extends PlatformImplementations {
   @Override
   public final void addSuppressed(Throwable cause, Throwable exception) {
      // checkNotNullParameter throws on null before addSuppressed is reached.
      Intrinsics.checkNotNullParameter(cause, "cause");
      Intrinsics.checkNotNullParameter(exception, "exception");
      cause.addSuppressed(exception);
   }
}
