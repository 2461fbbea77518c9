package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.b;

class HomeNativeAdListener extends b {
    final FirstActivity activity;

    HomeNativeAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, so an error code triggers no retry or message.
     */
    @Override
    public void a(int errorCode) {
    }
}
