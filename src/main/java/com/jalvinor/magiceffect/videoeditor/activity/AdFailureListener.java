/*
 * Ad listener bound to a DownloadedVideoActivity; its load-failure callback is empty, so a failed
 * load leaves the activity unchanged.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
    final DownloadedVideoActivity activity;

    AdFailureListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
