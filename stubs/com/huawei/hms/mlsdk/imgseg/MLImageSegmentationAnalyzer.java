// Stand-in for Huawei ML Kit's MLImageSegmentationAnalyzer: keeps the pixels unlike the photo's border colour, the rest turn transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class MLImageSegmentationAnalyzer {
    /** Largest colour distance (sum of the R, G and B differences) at which a pixel counts as background. */
    private static final int BACKGROUND_DISTANCE = 96;

    private boolean stopped;

    /** The segmentation is the same for every setting. */
    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(final MLFrame frame) {
        return Task.call(new Callable<MLImageSegmentation>() {
            @Override
            public MLImageSegmentation call() {
                if (stopped) {
                    throw new IllegalStateException("analyzer stopped");
                }
                Bitmap photo = frame.readBitmap();
                if (photo == null || photo.isRecycled() || photo.getWidth() == 0 || photo.getHeight() == 0) {
                    throw new IllegalArgumentException("no image to segment");
                }
                return new MLImageSegmentation(foreground(photo));
            }
        });
    }

    public void stop() throws IOException {
        stopped = true;
    }

    /**
     * Where the real analyzer runs a trained segmentation model, this goes by colour alone: with a
     * border mean of (200, 200, 200), a pixel of (230, 180, 210) is 30 + 20 + 10 = 60 away, at
     * most 96, so it turns transparent.
     */
    private static Bitmap foreground(Bitmap photo) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        // The border colour is the mean of the outermost rows and columns.
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || x == 0 || y == height - 1 || x == width - 1) {
                    int pixel = pixels[y * width + x];
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
            }
        }
        int borderRed = (int) (red / count);
        int borderGreen = (int) (green / count);
        int borderBlue = (int) (blue / count);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int distance = Math.abs(Color.red(pixel) - borderRed) + Math.abs(Color.green(pixel) - borderGreen)
                    + Math.abs(Color.blue(pixel) - borderBlue);
            if (distance <= BACKGROUND_DISTANCE) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
