package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.b;

class VideoPlayerAdCloseListener extends b {

    VideoPlayerAdCloseListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;


    @Override
    public void a() {
        // Prepares the video when this listener's a() callback fires.
        this.videoPlayer.prepareVideo();
    }
}
