/*
 * Passes a click on the bound view to onGoBackRequested on VideoCreatingActivity; no other work
 * happens here.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final VideoCreatingActivity activity;

    GoBackClickListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onGoBackRequested();
    }
}
