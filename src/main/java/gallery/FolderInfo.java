/*
 * A plain holder with public fields and no checks; FolderAdapter reads all four for each row and
 * each tap.
 */
package gallery;

/**
 * A folder of images: its name, its path (ending in '/'), how many images it holds and the path
 * of the one shown as its cover.
 */
public final class FolderInfo {
    public String folderName;
    public String path;
    public String coverPic;
    public int numberOfPics;
}
