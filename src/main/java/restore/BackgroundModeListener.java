/*
 * Switches the restore screen into background mode when its control is tapped. It colours the four
 * mode controls and sets brush mode 0 on both the brush view and RestorePic. It then shows the
 * colour panel, hides compareView and finally calls clearMaskPixels. It reads and writes
 * RestorePic's public fields directly and keeps no state of its own.
 */
package restore;

import android.view.View;

import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.BrushImageView;
import com.torriria.restore.RestorePic;

public final class BackgroundModeListener implements View.OnClickListener {
    /**
     * The screen whose fields every click rewrites.
     */
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        // In this mode the background controls get color_sel1.
        pic.eraseIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.eraseLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.zoomIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.zoomLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.bgIcon.setColorFilter(pic.getResources().getColor(R.color.color_sel1));
        pic.bgLabel.setTextColor(pic.getResources().getColor(R.color.color_sel1));
        BrushImageView brush = pic.brushView;
        brush.setBrushMode(0);
        // Both the brush view and pic.mode are set to 0.
        pic.mode = 0;
        // The same label text that the erase and restore modes set.
        pic.sizeLabel.setText("Brush size");
        // Of the four mode listeners, only this one makes colorPanel visible.
        pic.colorPanel.setVisibility(View.VISIBLE);
        pic.compareView.setVisibility(View.INVISIBLE);
        pic.clearMaskPixels();
    }

    public BackgroundModeListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
