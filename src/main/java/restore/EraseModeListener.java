/*
 * Switches the restore screen into erase mode on tap. The erase control is highlighted and the
 * colour panel hidden. The brush view and RestorePic both take eraseMode, and the saved brush size
 * is pushed to the brush and to the size slider. The mask is then cleared with clearMaskPixels and
 * compareView hidden. The listener holds only the RestorePic whose fields it changes.
 */
package restore;

import android.view.View;

import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.BrushImageView;
import com.torriria.restore.RestorePic;

public final class EraseModeListener implements View.OnClickListener {
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        // In this mode the erase controls get color_sel1 and the other three get black.
        pic.eraseIcon.setColorFilter(pic.getResources().getColor(R.color.color_sel1));
        pic.eraseLabel.setTextColor(pic.getResources().getColor(R.color.color_sel1));
        pic.restoreIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.zoomIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.zoomLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.bgIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.bgLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.colorPanel.setVisibility(View.GONE);
        pic.mode = pic.eraseMode;
        BrushImageView brush = pic.brushView;
        // Read after the assignment, so the brush view receives eraseMode.
        int newMode = pic.mode;
        brush.setBrushMode(newMode);
        pic.sizeLabel.setText("Brush size");
        // The size is applied directly first, so the brush gets it even when the slider already
        // sits at that value and setProgress reports no change.
        pic.setBrushSize(pic.brushSizeValue);
        // setProgress can call SizeSeekBarListener, which sets the same size again unless the mode
        // is defaultMode.
        pic.sizeSeekBar.setProgress(pic.brushSizeValue);
        pic.clearMaskPixels();
        pic.compareView.setVisibility(View.INVISIBLE);
    }

    public EraseModeListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
