/*
 * Switches the restore screen into preview mode on click. It colours the zoom tool as selected and
 * the erase, restore and background tools black, then resets the brush and the mode. Finally it
 * clears the mask and hides the comparison view and the colour panel.
 */
package restore;

import android.view.View;

import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.BrushImageView;
import com.torriria.restore.RestorePic;

public final class PreviewModeListener implements View.OnClickListener {
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        pic.eraseIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.eraseLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        // Only the zoom icon and label get color_sel1; the other three tool pairs are reset, so
        // just one tool looks selected.
        pic.zoomIcon.setColorFilter(pic.getResources().getColor(R.color.color_sel1));
        pic.zoomLabel.setTextColor(pic.getResources().getColor(R.color.color_sel1));
        pic.bgIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.bgLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        BrushImageView brush = pic.brushView;
        // The brush view is set to 0, while pic.mode takes previewMode.
        brush.setBrushMode(0);
        pic = this.restorePic;
        // Once mode is previewMode, the undo and redo listeners take their non-restore branch and
        // clear mask pixels instead of applying the mask.
        pic.mode = pic.previewMode;
        pic.sizeLabel.setText("Brush size");
        // The mask is cleared and both compareView (INVISIBLE) and colorPanel (GONE) are
        // hidden.
        pic.clearMaskPixels();
        pic.compareView.setVisibility(View.INVISIBLE);
        pic.colorPanel.setVisibility(View.GONE);
    }

    public PreviewModeListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
