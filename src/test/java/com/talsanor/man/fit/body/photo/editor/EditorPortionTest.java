/*
 * Checks the crop-ratio screen end to end under Robolectric. It writes an 800x400 PNG into the app
 * cache, opens Editor_Portion on it through the "imagePath" extra, taps the square ratio and then
 * submit. It then reads the result intent, whose "imagePath" holds the photo path followed by four
 * colon-separated fractions.
 */
package com.talsanor.man.fit.body.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorPortionTest {

    @Test
    public void submitReturnsThePathWithTheFractionsOfTheChosenRatio() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 2:1 image, so a square window is bounded by the height: 400 px of height and 400 of
        // the 800 px width, which is 200 px in from the left, or 200/800 = 0.25.
        ImageIO.write(new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Portion.class)
                .putExtra("imagePath", photo.getPath());
        Editor_Portion activity = Robolectric.buildActivity(Editor_Portion.class, intent).setup().get();

        activity.findViewById(R.id.cViewsSquare).performClick();
        activity.findViewById(R.id.imgPicSubmit).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // parts[0] is the path and parts[1..4] are the fractions, read in the order of the
        // expected array below.
        String[] parts = shadow.getResultIntent().getStringExtra("imagePath").split(":");
        assertEquals(photo.getPath(), parts[0]);
        // A 1:1 window on a 2:1 photo: the full height and half the width, centred.
        float[] expected = {0.25f, 0f, 0.5f, 1f};
        for (int i = 0; i < 4; i++) {
            // A 0.01 tolerance allows for float rounding in the fractions.
            assertEquals(expected[i], Float.parseFloat(parts[i + 1]), 0.01f);
        }
    }
}
