/*
 * Handles the start button on FirstActivity. saveWatermark always runs first. With a network, the
 * listener opens MainActivity, through the interstitial when one is loaded, once the first two
 * endpoint URLs are present. Otherwise it calls listenToDatabase, or shows the no-internet dialog
 * when the second network check fails. adCounter connects this click to InterstitialAdListener,
 * which opens the screen after the ad closes.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;

class StartClickListener implements View.OnClickListener {
    final FirstActivity activity;

    StartClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveWatermark();
        // Without a network the try block is skipped and only the toast at the end appears.
        if (activity.isNetworkAvailable()) {
            try {
                // If either of the first two endpointUrls entries is null, the code loads via
                // listenToDatabase or shows the no-internet dialog instead of going on.
                if (AppConfig.endpointUrls.get(0) == null || AppConfig.endpointUrls.get(1) == null) {
                    if (AppConfig.isNetworkAvailable(activity)) {
                        activity.listenToDatabase();
                    } else {
                        activity.showNoInternetDialog();
                    }
                } else {
                    // 101 tells InterstitialAdListener to open MainActivity from onAdClosed().
                    activity.adCounter = 101;
                    if (activity.interstitialAd.isLoaded()) {
                        activity.interstitialAd.show();
                    } else {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                }
                // The normal paths return here, so the connection toast below is not shown.
                return;
            } catch (Exception e) {
                activity.showNoInternetDialog();
            }
        }
        Toast.makeText(activity, "Please check your internet connection...", Toast.LENGTH_SHORT).show();
    }
}
