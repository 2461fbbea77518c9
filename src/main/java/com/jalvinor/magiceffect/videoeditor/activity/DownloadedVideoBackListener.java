/*
 * Routes any click on the view it is set on to the held activity's onBackPressed, so the tap acts
 * like the system Back key.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class DownloadedVideoBackListener implements View.OnClickListener {
    final DownloadedVideoActivity activity;

    DownloadedVideoBackListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
