package com.jalvinor.magiceffect.videoeditor.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class GridScrollListener extends RecyclerView.OnScrollListener {
    final CategoryVideoList owner;

    GridScrollListener(CategoryVideoList owner) {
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
        int[] positions = staggeredGridLayoutManager.a(new int[staggeredGridLayoutManager.J()]);
        CategoryVideoList host = owner;
        // loadingMore is set after loadNextPage so later scroll events skip the request while it
        // is true.
        if (!host.loadingMore) {
            if (staggeredGridLayoutManager != null && positions.equals(host.items.size() - 1)) {
                owner.loadNextPage();
                owner.loadingMore = true;
            }
        }
    }
}
