/*
 * Closes the dialog it was built with when clicked. showRateDialog attaches it to the Later
 * button, so that button closes the dialog without saving any rating preference.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SaveVideoActivity activity;
    final Dialog dialog;

    DismissClickListener(SaveVideoActivity saveVideoActivity, Dialog dialog) {
        this.activity = saveVideoActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
