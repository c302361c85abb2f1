/*
 * Callback the sticker grids use to report a pick: a texture path and its colour style.
 */
package editor;

/**
 * Host of the sticker grids (Editor_Main): told which texture was picked and its colour style,
 * "white" (one fixed colour) or "colored" (hue tinted).
 */
public interface StickerActionListener {
    void onStickerChosen(String stickerPath, String chosenColorType);
}
