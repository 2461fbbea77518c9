/*
 * Forwards every touch on the view to the list view's gesture detector.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener {
    HorizontalListViewTouchListener(HorizontalListView view) {
        this.listView = view;
    }

    final HorizontalListView listView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns whether the gesture detector consumed the event.
        return this.listView.gestureDetector.onTouchEvent(motionEvent);
    }
}
