/*
 * Closes the rating dialog and then ends the whole process with System.exit(0), so choosing later
 * quits the app instead of returning to FirstActivity.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.view.View;

class RateLaterClickListener implements View.OnClickListener {
    final FirstActivity activity;
    final Dialog dialog;

    RateLaterClickListener(FirstActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        System.exit(0);
    }
}
