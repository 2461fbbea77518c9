/*
 * Paging trigger for a staggered grid in CategoryFragment. On every scroll it finds the last
 * visible position in each span and, if one of them is the final template, asks the fragment for
 * the next page. The fragment's loaded flag gates this, so while it stays true no further page is
 * requested.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

class GridScrollListener extends RecyclerView.OnScrollListener {
    final CategoryFragment owner;

    GridScrollListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView
                .getLayoutManager();
        // The array has one slot per span and receives each column's last visible index. For
        // example, with 2 spans and 10 templates, a result of [8, 9] contains 9 and triggers a
        // load.
        int[] positions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
        CategoryFragment host = owner;
        // loaded is set after loadNextPage so later scroll events skip the request while it
        // is true.
        if (!host.loaded) {
            if (staggeredGridLayoutManager != null && Arrays.stream(positions).anyMatch(p -> p == host.templates.size() - 1)) {
                owner.loadNextPage();
                owner.loaded = true;
            }
        }
    }
}
