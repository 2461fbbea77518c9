/*
 * Wraps a private preferences file named slideshow_pref, reached only through create, and offers
 * boolean reads and writes.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SlideshowPrefs {
    private SharedPreferences prefs;
    String allUrl = "all_url";

    private SlideshowPrefs(Context context, String prefName, int mode) {
        prefs = context.getSharedPreferences(prefName, mode);
    }

    public static SlideshowPrefs create(Context ctx) {
        String pref_name = "slideshow_pref";
        return new SlideshowPrefs(ctx, pref_name, Context.MODE_PRIVATE);
    }

    public int putBoolean(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        // commit writes synchronously on the calling thread; its success result is discarded and 0
        // is always returned.
        prefsEditor.commit();
        return 0;
    }

    public boolean getBoolean(String key, boolean defValue) {
        boolean value = prefs.getBoolean(key, defValue);

        return value;
    }
}
