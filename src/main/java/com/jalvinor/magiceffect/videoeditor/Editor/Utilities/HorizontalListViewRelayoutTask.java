/*
 * Runnable that asks the given HorizontalListView for a new layout each time it runs.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

class HorizontalListViewRelayoutTask implements Runnable {
    HorizontalListViewRelayoutTask(HorizontalListView view) {
        this.listView = view;
    }

    final HorizontalListView listView;

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
