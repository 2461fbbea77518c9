/*
 * Toggles SaveVideoActivity playback on click, using its ready flag as the playing state. When
 * ready is true it pauses and shows the play button; otherwise it starts playback and hides the
 * button.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class PlaybackToggleListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    PlaybackToggleListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.ready) {
            activity.ready = false;
            activity.videoView.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            return;
        }
        activity.ready = true;
        activity.videoView.start();
        activity.playButton.setVisibility(View.GONE);
    }
}
