/*
 * Checks ColorFilterHelper.createFilter by drawing one coloured pixel through each filter and
 * comparing every channel within 1.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorFilterHelperTest {

    @Test
    public void neutralKeepsBrightnessRaisesAndDesaturationGreys() {
        int pixel = Color.rgb(120, 60, 30);
        assertColor(120, 60, 30, filtered(ColorFilterHelper.createFilter(0, 0, 0, 0), pixel));
        // The first argument adds to each channel: 50 turns (120, 60, 30) into (170, 110, 80),
        // while 150 adds only 100.
        assertColor(170, 110, 80, filtered(ColorFilterHelper.createFilter(50, 0, 0, 0), pixel));
        assertColor(220, 160, 130, filtered(ColorFilterHelper.createFilter(150, 0, 0, 0), pixel));
        // Full desaturation uses these luminance weights: 37.03 + 36.56 + 2.46 rounds to 76 for
        // every channel.
        int grey = Math.round(0.3086f * 120 + 0.6094f * 60 + 0.082f * 30);
        assertColor(grey, grey, grey, filtered(ColorFilterHelper.createFilter(0, 0, -100, 0), pixel));
    }

    @Test
    public void hueTurnKeepsGreyGrey() {
        // A hue rotation must leave a grey with equal channels unchanged.
        assertColor(128, 128, 128, filtered(ColorFilterHelper.createFilter(0, 0, 0, 10), Color.rgb(128, 128, 128)));
    }

    private static int filtered(ColorFilter filter, int color) {
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(filter);
        // drawPaint fills the whole 1x1 bitmap, so its single pixel is the filtered colour.
        new Canvas(out).drawPaint(paint);
        return out.getPixel(0, 0);
    }

    private static void assertColor(int r, int g, int b, int actual) {
        // The hex form of the actual colour serves as the failure message.
        String message = Integer.toHexString(actual);
        assertEquals(message, r, Color.red(actual), 1);
        assertEquals(message, g, Color.green(actual), 1);
        assertEquals(message, b, Color.blue(actual), 1);
    }
}
