package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class VideoPlayerPlayPauseListener implements View.OnClickListener {

    VideoPlayerPlayPauseListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;

    @Override
    public void onClick(View view) {
        // A loaded interstitial is shown instead of prepareVideo, so playback is not prepared in
        // this call.
        if (this.videoPlayer.interstitialAd.isLoaded())
            this.videoPlayer.interstitialAd.show();
        else this.videoPlayer.prepareVideo();
    }
}
