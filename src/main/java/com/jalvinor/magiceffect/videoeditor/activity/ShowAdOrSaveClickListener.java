package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class ShowAdOrSaveClickListener implements View.OnClickListener {
    final VideoCreatingActivity activity;

    ShowAdOrSaveClickListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A loaded interstitial is only shown; pauseAndSaveVideo is not called on that path.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.pauseAndSaveVideo();
        }
    }
}
