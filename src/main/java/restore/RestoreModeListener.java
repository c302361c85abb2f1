/*
 * Switches the restore screen into restore mode on tap. The restore control is highlighted and the
 * colour panel hidden. The brush view keeps eraseMode while RestorePic.mode becomes restoreMode,
 * and the saved brush size goes to the brush and the slider. The mask is then applied with
 * applyMaskToBitmap and compareView is shown. The listener keeps no state beyond the RestorePic it
 * edits.
 */
package restore;

import android.view.View;

import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.BrushImageView;
import com.torriria.restore.RestorePic;

public final class RestoreModeListener implements View.OnClickListener {
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        // In this mode the restore controls get color_sel1.
        pic.eraseIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.eraseLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreIcon.setColorFilter(pic.getResources().getColor(R.color.color_sel1));
        pic.restoreLabel.setTextColor(pic.getResources().getColor(R.color.color_sel1));
        pic.zoomIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.zoomLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.bgIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.bgLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.colorPanel.setVisibility(View.GONE);
        pic.sizeLabel.setText("Brush size");
        BrushImageView brush = pic.brushView;
        // The brush view gets eraseMode while pic.mode becomes restoreMode. The undo, redo and
        // press listeners check pic.mode, so they apply the mask here.
        brush.setBrushMode(pic.eraseMode);
        pic = this.restorePic;
        pic.mode = pic.restoreMode;
        // Set directly before setProgress, since the slider reports nothing when it already shows
        // this value.
        pic.setBrushSize(pic.brushSizeValue);
        pic.sizeSeekBar.setProgress(pic.brushSizeValue);
        // Unlike erase mode, this applies the mask and makes compareView visible.
        pic.applyMaskToBitmap();
        pic.compareView.setVisibility(View.VISIBLE);
    }

    public RestoreModeListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
