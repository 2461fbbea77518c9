/*
 * Click handler that confirms the current image selection by calling confirmSelection on
 * SelectImageActivity.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class SelectImageClickListener implements View.OnClickListener {
    final SelectImageActivity activity;

    SelectImageClickListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
