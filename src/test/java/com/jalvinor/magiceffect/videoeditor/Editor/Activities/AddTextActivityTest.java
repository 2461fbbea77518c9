/*
 * A Robolectric test that drives AddTextActivity through font and colour choice, an empty submit,
 * a real submit that must leave a drawn EditorSettings.overlayBitmap, and the close button.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.GridView;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.EditorSettings;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {

    @Test
    public void stylesTextRefusesEmptyCapturesAndCloses() {
        // The overlay is static, so it is reset first to make sure a bitmap seen later comes from
        // this run.
        EditorSettings.overlayBitmap = null;
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.edittext);
        GridView fonts = activity.findViewById(R.id.fontGV);
        // The font grid must hold one entry per file in the assets font folder.
        assertEquals(new File("src/main/assets/font").list().length, fonts.getAdapter().getCount());
        Typeface before = text.getTypeface();
        fonts.performItemClick(null, 1, 1);
        assertNotSame(before, text.getTypeface());
        ((GridView) activity.findViewById(R.id.colorGV)).performItemClick(null, 2, 2);
        // Position 2 of the colour grid must set exactly this text colour.
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());

        activity.findViewById(R.id.done).performClick();
        assertEquals("Please Enter Something !!", String.valueOf(text.getError()));
        // An empty submit sets an error on the field and keeps the activity open.
        assertFalse(activity.isFinishing());

        text.setText("Hello");
        activity.findViewById(R.id.done).performClick();
        Bitmap overlay = EditorSettings.overlayBitmap;
        assertTrue(overlay.getWidth() > 0 && overlay.getHeight() > 0);
        // Any pixel with non-zero alpha proves that text was drawn; the loops stop at the first
        // one found.
        boolean drawn = false;
        for (int x = 0; x < overlay.getWidth() && !drawn; x++) {
            for (int y = 0; y < overlay.getHeight() && !drawn; y++) {
                drawn = Color.alpha(overlay.getPixel(x, y)) > 0;
            }
        }
        assertTrue(drawn);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh activity tests the close button on its own, and it must finish with
        // RESULT_CANCELED.
        AddTextActivity closed = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        closed.findViewById(R.id.close).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }
}
