package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.b;

class AdFailureListener extends b {
    final DownloadedVideoActivity activity;

    AdFailureListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
    }
}
