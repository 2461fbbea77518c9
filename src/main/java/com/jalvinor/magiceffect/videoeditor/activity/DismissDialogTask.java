/*
 * Timer task that dismisses a progress dialog.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

class DismissDialogTask extends TimerTask {

    DismissDialogTask(FirstActivity activity, ProgressDialog progressDialog, Timer timer) {
        this.activity = activity;
        this.dialog = progressDialog;
        this.timer = timer;
    }
    final Timer timer;
    final ProgressDialog dialog;
    final FirstActivity activity;

    @Override
    public void run() {
        this.dialog.dismiss();
        // Cancelling the timer after dismissing stops it from running any further tasks.
        this.timer.cancel();
    }
}
