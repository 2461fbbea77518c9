/*
 * Runnable that calls clearState on a BaseVideoActivity, posted after the image picker is
 * launched.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

class DelayedResetAltRunnable implements Runnable {
    final BaseVideoActivity activity;

    DelayedResetAltRunnable(BaseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearState();
    }
}
