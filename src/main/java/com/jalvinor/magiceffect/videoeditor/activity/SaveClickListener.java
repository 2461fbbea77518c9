/*
 * Click handler that forwards to SaveVideoActivity.shareFile and handles no failures of its own.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    SaveClickListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareFile();
    }
}
