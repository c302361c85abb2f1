/*
 * Checks Editor_Text, the text editor Editor_Main launches, through its own intent. Blank input is
 * refused with a toast and clears the shared snapshot. The chosen font, size steps, colours and
 * texture come back in the result extras. open() builds the activity from the extras Editor_Main
 * sends, including a rotation of 30 that must return unchanged.
 */
package com.editor.txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrarix.edits.salon.Editor_Main;
import com.talsanor.man.fit.body.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {

    static Editor_Text open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor_Text.class)
                .putExtra("text", "").putExtra("fontName", "fontstar1.ttf").putExtra("tColor", Color.WHITE)
                .putExtra("shadowColor", Color.BLACK).putExtra("bgDrawable", "0").putExtra("bgAlpha", 0)
                .putExtra("rotation", 30f).putExtra("view", "tattoo");
        Editor_Text t = Robolectric.buildActivity(Editor_Text.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    /** Taps a swatch of the row'th list under the font list (1 text, 2 shadow, 3 back, 4 texture). */
    static void swatch(Editor_Text t, int row, int position) {
        // The swatch rows are siblings of the font list in one parent; each row's second child
        // holds its cells.
        ViewGroup rows = (ViewGroup) t.findViewById(R.id.fontList).getParent();
        View cell = ((ViewGroup) ((ViewGroup) rows.getChildAt(row)).getChildAt(1)).getChildAt(position);
        cell.findViewById(R.id.viewColor).performClick();
    }

    @Test
    public void blankTextIsRefusedAndLeavesNoSnapshot() {
        Editor_Text t = open();
        // A stale 4x4 snapshot is planted first, so the null below shows that refusing blank text
        // clears it.
        Editor_Main.savedStickerBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Only spaces and a newline, which must count as blank.
        t.editText.setText("  \n ");
        t.findViewById(R.id.textDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please type some text.", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        assertNull(Editor_Main.savedStickerBitmap);
    }

    @Test
    public void fontColourTextureAndSizeStepsAreAppliedAndReturned() {
        Editor_Text t = open();
        t.editText.setText("Ink\nline");
        ((ListView) t.findViewById(R.id.fontList)).performItemClick(null, 1, 0);
        assertEquals(1, t.fontAdapter.selectedPosition);
        // Size bar at 24: two steps of 2 up and three down make 22, that is 12 + 22 sp.
        t.findViewById(R.id.sizePlus).performClick();
        t.findViewById(R.id.sizePlus).performClick();
        for (int i = 0; i < 3; i++) {
            t.findViewById(R.id.sizeMinus).performClick();
        }
        // 12 + 22 = 34 sp, and at the test display one sp is one pixel, so getTextSize, in pixels,
        // reads 34.
        assertEquals(34f, t.editText.getTextSize(), 0.01f);
        swatch(t, 2, 3);
        swatch(t, 3, 1);
        // A back colour shows at full opacity; the second texture then takes its place.
        assertEquals(100, t.backgroundAlphaBar.getProgress());
        assertEquals(View.VISIBLE, t.backgroundImage.getVisibility());
        swatch(t, 4, 1);

        t.findViewById(R.id.textDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        Bundle back = shadowOf(t).getResultIntent().getExtras();
        // The newline in the typed text comes back as a space.
        assertEquals("Ink line", back.getString("text"));
        // Font list item 1 returns fontstar2.ttf, and texture swatch 1 returns bgDrawable "2".
        assertEquals("fontstar2.ttf", back.getString("fontName"));
        // Shadow swatch 3 gives #093238, the same colour Editor_Main's test gets from the fourth
        // text swatch.
        assertEquals(Color.parseColor("#093238"), back.getInt("shadowColor"));
        assertEquals(Color.parseColor("#2e282a"), back.getInt("bgColor"));
        assertEquals("2", back.getString("bgDrawable"));
        assertEquals(100, back.getInt("bgAlpha"));
        assertEquals(30f, back.getFloat("rotation"), 0f);
    }
}
