package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener whose onAdFailedToLoad override does nothing with its argument.
 */
class FirstActivityAdListener extends AdListener {
    FirstActivityAdListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    final FirstActivity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
