package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.b;

/**
 * Ad listener whose a(int) override does nothing with its argument.
 */
class FirstActivityAdListener extends b {
    FirstActivityAdListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    final FirstActivity activity;

    @Override
    public void a(int i) {
    }
}
