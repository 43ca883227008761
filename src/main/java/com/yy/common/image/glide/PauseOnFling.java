package com.yy.common.image.glide;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/** Holds back image loads while a list flings and lets them run once it slows to a drag or stops. */
public class PauseOnFling extends RecyclerView.OnScrollListener {
    private final RequestManager requestManager;

    public PauseOnFling(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            requestManager.pauseRequests();
        } else if (requestManager.isPaused()) {
            requestManager.resumeRequests();
        }
    }
}
