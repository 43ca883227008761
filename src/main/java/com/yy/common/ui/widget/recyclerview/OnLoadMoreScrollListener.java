package com.yy.common.ui.widget.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when a scroll down brings the last item within {@code visibleThreshold} items of
 * the end, and for the previous page when a scroll up brings the first item within
 * {@code previousThreshold} of the start; {@link #onScrolledToTop()} when the list can scroll up no further.
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final int visibleThreshold;
    private final int previousThreshold;

    public OnLoadMoreScrollListener() {
        this(0, 0);
    }

    public OnLoadMoreScrollListener(int visibleThreshold, int previousThreshold) {
        this.visibleThreshold = visibleThreshold;
        this.previousThreshold = previousThreshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() == 0) {
            return;
        }
        int first;
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            first = firsts[0];
            last = lasts[0];
            for (int i = 1; i < firsts.length; i++) {
                first = Math.min(first, firsts[i]);
                last = Math.max(last, lasts[i]);
            }
        } else {
            return;
        }
        if (dy > 0 && last >= layoutManager.getItemCount() - 1 - visibleThreshold) {
            onLoadMore();
        } else if (dy < 0) {
            if (first != RecyclerView.NO_POSITION && first <= previousThreshold) {
                onLoadPrevious();
            }
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            }
        }
    }

    public void onLoadMore() {
    }

    public void onLoadPrevious() {
    }

    public void onScrolledToTop() {
    }
}
