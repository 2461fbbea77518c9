package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.b;

/**
 * Continues from a() to pauseAndSaveVideo, the same step taken when b() is false.
 */
class AdClosedListener extends b {
    final VideoCreatingActivity activity;

    AdClosedListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.pauseAndSaveVideo();
    }
}
