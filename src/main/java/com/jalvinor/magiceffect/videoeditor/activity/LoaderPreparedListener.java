/*
 * Runs when the SaveVideoActivity video is prepared: it hides the loading spinner and starts
 * playback, so the spinner covers the gap between setting the source and readiness.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.jalvinor.magiceffectsvideoeditor.R;
import com.wang.avi.AVLoadingIndicatorView;

class LoaderPreparedListener implements MediaPlayer.OnPreparedListener {
    final SaveVideoActivity activity;

    LoaderPreparedListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        ((AVLoadingIndicatorView) activity.findViewById(R.id.loader)).setVisibility(View.GONE);
        activity.videoView.start();
    }
}
