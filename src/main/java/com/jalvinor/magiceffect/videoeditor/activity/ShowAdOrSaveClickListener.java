package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class ShowAdOrSaveClickListener implements View.OnClickListener {
    final VideoCreatingActivity activity;

    ShowAdOrSaveClickListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When b() is true, only c() runs; pauseAndSaveVideo is not called on that path.
        if (activity.interstitialAd.b()) {
            activity.interstitialAd.c();
        } else {
            activity.pauseAndSaveVideo();
        }
    }
}
