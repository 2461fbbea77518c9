/*
 * Switches VideoCreatingActivity's preview between playing and paused. isActive holds the current
 * state, and the play icon is shown only while the video is paused.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoCreatingActivity activity;

    PlayPauseClickListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag, not the video view, decides the branch: true means this tap pauses.
        if (activity.isActive) {
            activity.isActive = false;
            activity.videoView.pause();
            activity.playIcon.setVisibility(View.VISIBLE);
        } else {
            activity.isActive = true;
            activity.videoView.start();
            activity.playIcon.setVisibility(View.GONE);
        }
    }
}
