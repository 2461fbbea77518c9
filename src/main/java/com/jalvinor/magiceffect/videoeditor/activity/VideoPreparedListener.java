package com.jalvinor.magiceffect.videoeditor.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.jalvinor.magiceffectsvideoeditor.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Used after a share returns. Once the saved file is prepared, it hides the loader and restarts
 * playback. On the creating screen it shows the next button and starts playback instead.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final SaveVideoActivity activity;
    final VideoCreatingActivity creatingActivity;

    VideoPreparedListener(SaveVideoActivity saveVideoActivity) {
        this.activity = saveVideoActivity;
        this.creatingActivity = null;
    }

    VideoPreparedListener(VideoCreatingActivity activity) {
        this.activity = null;
        this.creatingActivity = activity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        if (creatingActivity != null) {
            // The next button appears only once the video is prepared, and playback then starts.
            creatingActivity.nextButton.setVisibility(View.VISIBLE);
            creatingActivity.videoView.start();
            return;
        }
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) this.activity.findViewById(R.id.loader);
        loader.setVisibility(View.GONE);
        this.activity.videoView.start();
    }
}
