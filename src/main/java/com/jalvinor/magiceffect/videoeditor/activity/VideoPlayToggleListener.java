/*
 * Switches VideoPlayerAct between playing and paused on each click, using autoPlay as the current
 * state. The play button is visible only while the video is paused.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class VideoPlayToggleListener implements View.OnClickListener {
    final VideoPlayerAct activity;

    VideoPlayToggleListener(VideoPlayerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.autoPlay) {
            activity.autoPlay = false;
            activity.videoView.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            // The return keeps the pause branch from falling through to start().
            return;
        }
        activity.autoPlay = true;
        activity.videoView.start();
        activity.playButton.setVisibility(View.GONE);
    }
}
