package com.jalvinor.magiceffect.videoeditor.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.jalvinor.magiceffectsvideoeditor.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Used after a share returns. Once the saved file is prepared, it hides the loader and restarts
 * playback.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final SaveVideoActivity activity;

    VideoPreparedListener(SaveVideoActivity saveVideoActivity) {
        this.activity = saveVideoActivity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) this.activity.findViewById(R.id.loader);
        loader.setVisibility(View.GONE);
        this.activity.videoView.start();
    }
}
