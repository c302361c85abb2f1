/*
 * Static helper that copies one PNG from the app's assets into memory, reading in 4 KB chunks
 * until the stream ends.
 */
package app.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the sticker textures that ship in the assets folder "tattoos", one PNG per texture name.
 */
public final class TextureAssets {

    private TextureAssets() {
    }

    /**
     * The bytes of the texture named name ("t_dotwork01" reads tattoos/t_dotwork01.png), or null
     * when there is no such asset.
     */
    public static byte[] loadBytes(Context context, String name) {
        try (InputStream in = context.getAssets().open("tattoos/" + name + ".png")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A missing asset surfaces as an IOException too, so callers must expect null; the try
            // closes the stream either way.
            e.printStackTrace();
            return null;
        }
    }
}
