/*
 * Runnable that calls resetState on a SelectImageActivity when run, for posting to a handler.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

class SelectImageResetRunnable implements Runnable {
    final SelectImageActivity activity;

    SelectImageResetRunnable(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetState();
    }
}
