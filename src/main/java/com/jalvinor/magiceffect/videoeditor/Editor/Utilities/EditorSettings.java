/*
 * Holds editor state in static fields shared by every caller, and loads the Josefin Sans font from
 * the app's assets.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

public class EditorSettings {

    public static Bitmap overlayBitmap = null;
    public static int defaultAlpha = 255;
    public static int editorFlags = 0;

    /**
     * Builds a new Typeface on each call, with no caching here.
     */
    public static Typeface loadJosefinFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                "JosefinSans-Regular.ttf");
    }

}
