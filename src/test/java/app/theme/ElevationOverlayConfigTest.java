/*
 * Checks the fields ElevationOverlayConfig reads from a themed context. Under R.style.AppTheme the
 * overlay is off, the surface colour is white and the density equals the display's. The dark
 * Material Components base theme turns the overlay on with a white overlay colour.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talsanor.man.fit.body.photo.editor.R;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayConfigTest {

    @Test
    public void readsTheOverlayOfLightAndDarkThemes() {
        Context app = RuntimeEnvironment.getApplication();
        ElevationOverlayConfig light = new ElevationOverlayConfig(new ContextThemeWrapper(app, R.style.AppTheme));
        assertFalse(light.enabled);
        assertEquals(Color.WHITE, light.surfaceColor);
        // A zero tolerance demands the exact display density.
        assertEquals(app.getResources().getDisplayMetrics().density, light.density, 0f);

        ElevationOverlayConfig dark = new ElevationOverlayConfig(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents));
        assertTrue(dark.enabled);
        assertEquals(Color.WHITE, dark.overlayColor);
    }
}
