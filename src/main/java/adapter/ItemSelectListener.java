/*
 * Callback through which ItemAdapter reports a tapped cell's drawable resource id.
 */
package adapter;

/**
 * Receives the drawable id of the thumbnail picked in an ItemAdapter grid.
 */
public interface ItemSelectListener {
    void onItemSelected(int drawableId);
}
