/*
 * Click handler that closes SelectImageActivity through its closeActivity method, without
 * confirming a selection.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class SelectImageDismissListener implements View.OnClickListener {
    final SelectImageActivity activity;

    SelectImageDismissListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
