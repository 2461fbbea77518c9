/*
 * Runnable that calls resetState on a BaseVideoActivity, posted half a second after the
 * create-video screen starts.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

class DelayedResetRunnable implements Runnable {
    final BaseVideoActivity activity;

    DelayedResetRunnable(BaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetState();
    }
}
