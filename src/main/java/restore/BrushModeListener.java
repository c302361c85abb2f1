package restore;

import android.view.View;

import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.BrushImageView;
import com.torriria.restore.RestorePic;

public final class BrushModeListener implements View.OnClickListener {
    public final RestorePic restorePic;

    @Override
    public void onClick(View view) {
        RestorePic pic = this.restorePic;
        // In this mode the erase controls get color_sel1 and the other three get black.
        pic.eraseIcon.setColorFilter(pic.getResources().getColor(R.color.color_sel1));
        pic.eraseLabel.setTextColor(pic.getResources().getColor(R.color.color_sel1));
        pic.restoreIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.restoreLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.previewIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.previewLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        pic.resetIcon.setColorFilter(pic.getResources().getColor(R.color.pixabay_black));
        pic.resetLabel.setTextColor(pic.getResources().getColor(R.color.pixabay_black));
        // 8 is GONE and 4 is INVISIBLE.
        pic.restoreLayout.setVisibility(8);
        pic.mode = pic.BRUSH_MODE;
        BrushImageView brush = pic.brushView;
        // Read after the assignment, so the brush view receives BRUSH_MODE.
        int newMode = pic.mode;
        brush.setMODE(newMode);
        pic.sizeLabel.setText("Brush size");
        pic.setBrushSize(pic.brushSize);
        // setProgress can call SizeSeekBarListener, which sets the same size again unless the mode
        // is LOCKED_SIZE_MODE.
        pic.sizeSeekBar.setProgress(pic.brushSize);
        pic.clearMaskPixels();
        pic.compareView.setVisibility(4);
    }

    public BrushModeListener(RestorePic restorePic) {
        this.restorePic = restorePic;
    }
}
