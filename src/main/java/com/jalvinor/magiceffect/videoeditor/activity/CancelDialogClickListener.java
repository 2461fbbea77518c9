/*
 * Closes the dialog when its button is pressed and leaves the activity and its videos unchanged.
 * It calls cancel() rather than dismiss(), so any cancel listener set on that dialog also runs.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final DownloadedVideoActivity activity;

    CancelDialogClickListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
