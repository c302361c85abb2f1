/*
 * Reads elevation overlay settings from the theme once, at construction, into final fields.
 */
package app.theme;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

import com.talsanor.man.fit.body.photo.editor.R;

public final class ElevationOverlayConfig {
   /**
    * Alpha of the overlay accent colour.
    * Math.round of 5.1000000000000005 gives 5, so this is 5.
    */
   public static final int overlayAccentAlpha = (int)Math.round(5.1000000000000005);
   public final int accentColor;
   public final boolean enabled;
   public final float density;
   public final int overlayColor;
   public final int surfaceColor;

   public ElevationOverlayConfig(Context context) {
      TypedValue value = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
      boolean isEnabled;
      // The overlay is enabled only when the attribute resolves to a boolean with a nonzero value;
      // a missing or non-boolean attribute disables it.
      if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0) {
         isEnabled = true;
      } else {
         isEnabled = false;
      }

      this.enabled = isEnabled;
      // Each colour falls back to 0 when the theme does not define its attribute.
      this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
      this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
      this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
      // Display density in pixels per dp, taken from the context's resources.
      this.density = context.getResources().getDisplayMetrics().density;
   }
}
