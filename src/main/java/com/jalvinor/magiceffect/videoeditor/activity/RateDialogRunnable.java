/*
 * Posted one second after SaveVideoActivity is created. It opens the rating dialog unless
 * pref_key_rate is already true; a missing key counts as false.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

class RateDialogRunnable implements Runnable {

    final SaveVideoActivity activity;

    RateDialogRunnable(SaveVideoActivity saveVideoActivity) {
        this.activity = saveVideoActivity;
    }

    public void run() {
        if (!this.activity.prefs.getBoolean("pref_key_rate", false)) {
            this.activity.showRateDialog();
        }
    }
}
