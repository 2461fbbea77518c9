// Stands in for the photofilters library's filter (com.zomato.photofilters), a chain of colour steps applied to a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class Filter {
    private final ColorMatrix matrix = new ColorMatrix();
    private int overlayColor;
    private float vignette;

    private Filter post(float[] values) {
        matrix.postConcat(new ColorMatrix(values));
        return this;
    }

    /**
     * These chained setters exist only in this stub; the library's Filter is built from
     * sub-filters added with addSubFilter.
     */
    public Filter brightness(int offset) {
        return post(new float[] {1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0, offset, 0, 0, 0, 1, 0});
    }

    // Scales around mid-grey: 1 keeps the image, above 1 adds contrast, -1 gives the negative.
    public Filter contrast(float scale) {
        float t = 128 * (1 - scale);
        return post(new float[] {scale, 0, 0, 0, t, 0, scale, 0, 0, t, 0, 0, scale, 0, t, 0, 0, 0, 1, 0});
    }

    public Filter saturation(float saturation) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(saturation);
        matrix.postConcat(m);
        return this;
    }

    public Filter tint(float red, float green, float blue) {
        return post(new float[] {red, 0, 0, 0, 0, 0, green, 0, 0, 0, 0, 0, blue, 0, 0, 0, 0, 0, 1, 0});
    }

    public Filter overlay(int argb) {
        overlayColor = argb;
        return this;
    }

    // Darkens the corners; 1 makes them black.
    public Filter vignette(float strength) {
        vignette = strength;
        return this;
    }

    public Bitmap processFilter(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        if (vignette > 0) {
            Paint shade = new Paint();
            shade.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2,
                    new int[] {0, 0, Color.argb((int) (255 * vignette), 0, 0, 0)},
                    new float[] {0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, shade);
        }
        return out;
    }
}
