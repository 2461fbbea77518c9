/*
 * Relays adapter notifications to a HorizontalListView by setting its flags, refreshing its state
 * and asking it to redraw and lay out again.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    HorizontalListViewDataObserver(HorizontalListView view) {
        this.listView = view;
    }

    final HorizontalListView listView;

    @Override
    public void onChanged() {
        // A change marks the data as changed. An invalidation instead also resets the list view
        // before the redraw.
        this.listView.dataChanged = true;
        this.listView.dataNotified = false;
        this.listView.refreshState();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.dataNotified = false;
        this.listView.refreshState();
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
