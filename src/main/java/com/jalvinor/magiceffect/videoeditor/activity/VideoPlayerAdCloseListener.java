/*
 * Ad listener for the video player screen that acts only when the interstitial closes.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

class VideoPlayerAdCloseListener extends AdListener {

    VideoPlayerAdCloseListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;


    @Override
    public void onAdClosed() {
        // Prepares the video when the interstitial closes.
        this.videoPlayer.prepareVideo();
    }
}
