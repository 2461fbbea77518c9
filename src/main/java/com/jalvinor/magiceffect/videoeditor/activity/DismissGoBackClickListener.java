/*
 * Closes the go-back dialog on a click and leaves the activity running.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class DismissGoBackClickListener implements View.OnClickListener {
    final VideoCreatingActivity activity;

    DismissGoBackClickListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissGoBackDialog();
    }
}
