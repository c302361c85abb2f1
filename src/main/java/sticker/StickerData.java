/*
 * A plain bag of public fields with no logic or checks. Every field keeps Java's default (null or
 * 0) until it is set, so a reader must handle a null stickerPath, bitmap, colorType, type, text,
 * overlay or xyOffset.
 */
package sticker;

import android.graphics.Bitmap;

/**
 * Everything needed to build a StickerView, or to copy one: position and size in the canvas,
 * image (texture name or bitmap) and look.
 */
public final class StickerData {
    public float posX, posY;
    public int width, height;
    public float rotation;
    // Texture name read through app.ads.TextureAssets; used when bitmap is null.
    public String stickerPath;
    public Bitmap bitmap;
    // "white": one fixed colour; "colored": the art tinted by hue.
    public String colorType;
    public String type;
    public int alpha;
    public int color;
    public String text;
    public int hueProgress;
    public Object overlay;
    public String xyOffset;
    public float scale;
    public float borderSize;
}
