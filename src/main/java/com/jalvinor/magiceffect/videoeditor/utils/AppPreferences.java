/*
 * Wraps one SharedPreferences instance, fixed at construction; fromContext builds it over the
 * context's default preferences file, so every wrapper made that way shares storage.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static AppPreferences fromContext(Context appContext) {
        return new AppPreferences(PreferenceManager.getDefaultSharedPreferences(appContext));
    }
}
