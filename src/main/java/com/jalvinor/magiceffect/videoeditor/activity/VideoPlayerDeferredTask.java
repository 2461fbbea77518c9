package com.jalvinor.magiceffect.videoeditor.activity;

class VideoPlayerDeferredTask implements Runnable {

    VideoPlayerDeferredTask(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;

    @Override
    public void run() {
        // Calls resetState on the player each time it is posted and run.
        this.videoPlayer.resetState();
    }
}
