/*
 * Only picturePath exists; ImageAdapter hands it to Glide as the thumbnail source.
 */
package gallery;

/**
 * An image file of a folder.
 */
public final class ImageInfo {
    public String picturePath;
}
