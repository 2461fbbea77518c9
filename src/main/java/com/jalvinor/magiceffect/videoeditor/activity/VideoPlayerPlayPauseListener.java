package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class VideoPlayerPlayPauseListener implements View.OnClickListener {

    VideoPlayerPlayPauseListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;

    @Override
    public void onClick(View view) {
        // When interstitialAd.b() is true, interstitialAd.c() runs instead of prepareVideo, so
        // playback is not prepared in this call.
        if (this.videoPlayer.interstitialAd.b())
            this.videoPlayer.interstitialAd.c();
        else this.videoPlayer.prepareVideo();
    }
}
