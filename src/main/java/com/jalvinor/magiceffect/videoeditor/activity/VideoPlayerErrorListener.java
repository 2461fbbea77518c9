/*
 * Handles media errors for VideoPlayerAct. Returning true marks an error as handled, so VideoView
 * shows no error dialog and does not call its completion listener.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.media.MediaPlayer;

class VideoPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayerAct activity;

    VideoPlayerErrorListener(VideoPlayerAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
