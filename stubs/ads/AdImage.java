// Stand-in for the ads SDK's native ad image (not served).
package ads;

import android.graphics.drawable.Drawable;

public abstract class AdImage {
    public abstract Drawable getDrawable();
}
