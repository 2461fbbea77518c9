/*
 * Click handler that pauses the video, reports RESULT_OK to the caller and closes
 * SaveVideoActivity, in that order.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Activity;
import android.view.View;

class SaveDoneListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    SaveDoneListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.pause();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
