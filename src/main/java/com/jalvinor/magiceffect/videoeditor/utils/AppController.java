/*
 * Application subclass that, once the app process creates it, stores its application context and
 * itself in static fields for other code to read.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.app.Application;
import android.content.Context;

public class AppController extends Application {

    public static Context appContext;

    private static AppController instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
    }
}
