package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.b_2;

/**
 * Messages run on the main looper. The drawable is held weakly, so queued messages do not keep it
 * alive.
 */
public final class GifAnimationHandler extends Handler {
   public final WeakReference<b_2> drawableRef;

   public GifAnimationHandler(b_2 drawable) {
      super(Looper.getMainLooper());
      this.drawableRef = new WeakReference<>(drawable);
   }

   @Override
   public final void handleMessage(Message message) {
      b_2 drawable = this.drawableRef.get();
      // Messages that arrive after the drawable is collected are ignored.
      if (drawable == null) {
         return;
      }

      // -1 requests a redraw; any other message is forwarded to the listeners
      if (message.what == -1) {
         drawable.invalidateSelf();
      } else {
         // Each listener is called with no arguments; message.what is not passed on.
         for (GifEventListener listener : drawable.h) {
            listener.onEvent();
         }
      }

   }
}
