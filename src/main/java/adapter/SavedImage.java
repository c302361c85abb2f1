/*
 * Immutable pair of texts used by RestoreAdapter: date for the label, path for Glide.
 */
package adapter;

/**
 * A saved cut-out: its date label and file path.
 */
public final class SavedImage {
    public final String date;
    public final String path;

    public SavedImage(String date, String path) {
        this.date = date;
        this.path = path;
    }
}
