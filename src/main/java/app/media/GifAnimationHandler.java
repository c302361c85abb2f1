package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Messages run on the main looper. The drawable is held weakly, so queued messages do not keep it
 * alive.
 */
public final class GifAnimationHandler extends Handler {
   public final WeakReference<GifDrawable> drawableRef;

   public GifAnimationHandler(GifDrawable drawable) {
      super(Looper.getMainLooper());
      this.drawableRef = new WeakReference<>(drawable);
   }

   @Override
   public final void handleMessage(Message message) {
      GifDrawable drawable = this.drawableRef.get();
      // Messages that arrive after the drawable is collected are ignored.
      if (drawable == null) {
         return;
      }

      // -1 requests a redraw; any other message is forwarded to the listeners
      if (message.what == -1) {
         drawable.invalidateSelf();
      } else {
         // Each listener gets message.what, the number of the loop that completed.
         for (AnimationListener listener : listenersOf(drawable)) {
            listener.onAnimationCompleted(message.what);
         }
      }

   }

   // GifDrawable keeps the listeners of addAnimationListener in a field with no public read.
   @SuppressWarnings("unchecked")
   private static Iterable<AnimationListener> listenersOf(GifDrawable drawable) {
      try {
         Field field = GifDrawable.class.getDeclaredField("mListeners");
         field.setAccessible(true);
         return (Iterable<AnimationListener>) field.get(drawable);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}
