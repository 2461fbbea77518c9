/*
 * Receives ad events for VideoCreatingActivity; a failed load triggers no action, so nothing on
 * screen changes.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

class VideoAdFailureListener extends AdListener {
    final VideoCreatingActivity activity;

    VideoAdFailureListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
