/*
 * Click listener that dismisses the dialog it was built with; the activity it also receives is not
 * used in onClick.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    DialogDismissListener(FirstActivity firstActivity, Dialog dialog) {
        this.activity = firstActivity;
        this.dialog = dialog;
    }

    final Dialog dialog;
    final FirstActivity activity;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
