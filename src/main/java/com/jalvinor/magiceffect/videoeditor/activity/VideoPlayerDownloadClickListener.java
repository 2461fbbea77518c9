/*
 * Click listener that passes download-button clicks to the video player's onCancelDownloadClicked.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class VideoPlayerDownloadClickListener implements View.OnClickListener {

    VideoPlayerDownloadClickListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;

    @Override
    public void onClick(View view) {
        // Hands the clicked view to onCancelDownloadClicked.
        this.videoPlayer.onCancelDownloadClicked(view);
    }
}
