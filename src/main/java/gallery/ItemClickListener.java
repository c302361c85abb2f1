/*
 * ImageAdapter calls onItemClick with a tapped position and its list; FolderAdapter calls
 * onFolderClick.
 */
package gallery;

import java.util.ArrayList;

/**
 * Picks in the photo picker: an image of a folder's list, or a folder.
 */
public interface ItemClickListener {
    void onItemClick(int pos, ArrayList imageInfoList);

    void onFolderClick(String folderPath, String folderName);
}
