package com.jalvinor.magiceffect.videoeditor.activity;

import android.media.MediaPlayer;
import android.view.View;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoCreatingActivity activity;

    VideoPreparedListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The next button appears only once the video is prepared, and playback then starts.
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.videoView.start();
    }
}
