/*
 * Opens DownloadedVideoActivity from FirstActivity, going through the interstitial first when one
 * is loaded.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.Intent;
import android.view.View;

class MyAlbumClickListener implements View.OnClickListener {
    final FirstActivity activity;

    MyAlbumClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before show() so that InterstitialAdListener's onAdClosed opens
        // DownloadedVideoActivity after the ad.
        activity.adCounter = 102;
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, DownloadedVideoActivity.class));
        }
    }
}
