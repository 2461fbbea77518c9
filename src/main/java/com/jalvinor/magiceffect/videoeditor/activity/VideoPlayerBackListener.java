/*
 * Back button listener that sends the click to the player's own onBackPressed, so both paths
 * behave the same.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class VideoPlayerBackListener implements View.OnClickListener {

    VideoPlayerBackListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;

    @Override
    public void onClick(View view) {
        this.videoPlayer.onBackPressed();
    }
}
