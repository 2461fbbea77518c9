package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final DownloadedVideoActivity activity;

    BackClickListener2(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
