/*
 * Receives native ad events for FirstActivity; a failed load triggers no action, so the
 * placeholder stays as it was.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

class HomeNativeAdListener extends AdListener {
    final FirstActivity activity;

    HomeNativeAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
