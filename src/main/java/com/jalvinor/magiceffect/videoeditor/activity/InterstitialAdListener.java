/*
 * When FirstActivity's interstitial closes, opens the screen chosen before it was shown, as
 * recorded in adCounter, and then reloads the ad.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final FirstActivity activity;

    InterstitialAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // StartClickListener sets 101 and MyAlbumClickListener sets 102; any other value opens
        // nothing, but the reload still runs.
        if (activity.adCounter == 101) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if (activity.adCounter == 102) {
            activity.startActivity(new Intent(activity, DownloadedVideoActivity.class));
        }
        activity.reloadInterstitial();
    }
}
