/*
 * Handles the save screen's back button. It pauses the video, sets RESULT_OK and finishes, the
 * same steps as SaveVideoActivity.onBackPressed.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    BackClickListener(SaveVideoActivity saveVideoActivity) {
        this.activity = saveVideoActivity;
    }

    public void onClick(View view) {
        this.activity.videoView.pause();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
