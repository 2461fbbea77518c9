package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Continues from onAdClosed() to pauseAndSaveVideo, the same step taken when no interstitial is
 * loaded.
 */
class AdClosedListener extends AdListener {
    final VideoCreatingActivity activity;

    AdClosedListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.pauseAndSaveVideo();
    }
}
