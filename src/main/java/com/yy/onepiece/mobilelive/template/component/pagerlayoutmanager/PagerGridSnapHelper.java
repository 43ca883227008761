package com.yy.onepiece.mobilelive.template.component.pagerlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a list laid out by {@link PagerGridLayoutManager} settle on whole pages: a fling moves one
 * page in its direction, a drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distance = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int page = manager.getPosition(targetView) / manager.getOnePageSize();
            distance[0] = page * manager.getPageWidth() - manager.getOffsetX();
        }
        return distance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.getPageWidth() <= 0) {
            return null;
        }
        int page = Math.round((float) manager.getOffsetX() / manager.getPageWidth());
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (manager.getPosition(child) / manager.getOnePageSize() == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.getPageWidth() <= 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = manager.getOffsetX() / manager.getPageWidth();
        if (velocityX > 0) {
            page++;
        }
        int lastPage = (manager.getItemCount() - 1) / manager.getOnePageSize();
        return Math.max(0, Math.min(page, lastPage)) * manager.getOnePageSize();
    }
}
