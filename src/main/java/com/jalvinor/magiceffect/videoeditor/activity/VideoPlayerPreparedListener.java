/*
 * Once the media is prepared, hides the loading indicator and starts playback right away, so the
 * video plays without waiting for a tap.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.jalvinor.magiceffectsvideoeditor.R;
import com.wang.avi.AVLoadingIndicatorView;

class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerAct activity;

    VideoPlayerPreparedListener(VideoPlayerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ((AVLoadingIndicatorView) activity.findViewById(R.id.loader)).setVisibility(View.GONE);
        activity.videoView.start();
    }
}
