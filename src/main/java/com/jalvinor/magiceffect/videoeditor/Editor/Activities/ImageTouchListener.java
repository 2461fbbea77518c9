/*
 * Forwards every touch on the image view to the static editorListener.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final ImageEditingActivity activity;

    ImageTouchListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ImageEditingActivity.editorListener.onImageTouched();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
