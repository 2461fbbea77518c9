/*
 * Subclass whose one override only calls the superclass method it replaces.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

final class AdListenerAdapter extends com.google.android.gms.ads.m.a {
    AdListenerAdapter() {
    }

    @Override
    public void a() {
        super.a();
    }
}
