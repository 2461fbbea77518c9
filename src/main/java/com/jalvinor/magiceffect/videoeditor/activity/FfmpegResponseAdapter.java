/*
 * Receives the outcome of loading the FFmpeg binary. A failure triggers no action, and success
 * only runs LoadBinaryResponseHandler's own onSuccess, so neither case changes the activity.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

class FfmpegResponseAdapter extends LoadBinaryResponseHandler {
    final VideoCreatingActivity activity;

    FfmpegResponseAdapter(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }
}
