/*
 * Subclass with a single override that does nothing beyond calling the superclass version.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

final class AdLoadListener extends com.google.android.gms.ads.m.a {
    AdLoadListener() {
    }

    @Override
    public void a() {
        super.a();
    }
}
