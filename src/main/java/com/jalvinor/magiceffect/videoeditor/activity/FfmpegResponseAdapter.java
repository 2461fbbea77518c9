package com.jalvinor.magiceffect.videoeditor.activity;

import com.github.hiteshsondhi88.libffmpeg.l;

/**
 * Both overrides add nothing beyond the base behaviour.
 */
class FfmpegResponseAdapter extends l {
    final VideoCreatingActivity activity;

    FfmpegResponseAdapter(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }
}
