/*
 * Confirms leaving: the go-back dialog is dismissed first, then exitActivity is called, so the
 * dialog is closed before the activity exits.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
    final VideoCreatingActivity activity;

    ExitConfirmClickListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissGoBackDialog();
        activity.exitActivity();
    }
}
