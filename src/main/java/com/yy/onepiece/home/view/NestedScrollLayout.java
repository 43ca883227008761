/*
 * Coordinates vertical nested scrolling between an outer list, given through setChildList, and an
 * inner RecyclerView, taken as the first child of the scrolling child. Before each nested scroll,
 * onNestedPreScroll measures how far the inner list's top sits from the outer list's top minus the
 * sub-tab title height. It then decides which list moves and how much of dy is reported as
 * consumed. onNestedScroll only logs.
 */
package com.yy.onepiece.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;

/**
 * NestedScrollingParent simple implement
 */
public class NestedScrollLayout extends FrameLayout implements NestedScrollingParent2 {

    private RecyclerView childList;
    private RecyclerView nestedChild;
    private int scrollAxes;

    public NestedScrollLayout(@NonNull Context context) {
        super(context);
    }

    public NestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildList(RecyclerView childList) {
        this.childList = childList;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        ViewGroup  viewGroup = (ViewGroup) child;
        // Requires the scrolling child to be a ViewGroup whose first child is a RecyclerView; this
        // also sets the nestedChild that getStickedDiff needs.
        nestedChild = (RecyclerView) viewGroup.getChildAt(0);
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        scrollAxes = axes;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        scrollAxes = 0;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        LogHelper.logDebug("NestedScrollLayout2", "onNestedScroll %s %s %s",
            target.getClass().getSimpleName(), dyConsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (target == nestedChild) {
            // Scroll from the inner list goes to consumeParentScroll, and scroll from any other
            // target goes to consumeChildScroll.
            consumeParentScroll(getStickedDiff(), dy, consumed);
        } else {
            consumeChildScroll(getStickedDiff(), dy, consumed);
        }


    }

    private void consumeParentScroll(int diff, int dy, int[] consumed) {
        // At diff 0 the outer list scrolls by the whole dy and consumes it: always when moving up
        // through content, and when moving down only if it can still scroll.
        if (diff == 0) {
            if (dy > 0 && childList != null) {
                childList.scrollBy(0, dy);
                consumed[1] = dy;
            } else if (childList != null && childList.canScrollVertically(dy)) {
                consumed[1] = dy;
                childList.scrollBy(0, dy);
            }
        }else if (diff < dy && childList != null) {
            // Consumes only the part beyond the gap: diff 30 and dy 50 report 20 consumed.
            consumed[1] = dy-diff;
        }
    }

    private void consumeChildScroll(int diff, int dy, int[] consumed) {
        if (diff == 0) {
            // childList must be set before this branch runs; at diff 0 the inner list takes an
            // upward scroll only once the outer list cannot scroll up.
            if (dy < 0 && !childList.canScrollVertically(dy)) {
                consumed[1] = dy;
                nestedChild.scrollBy(0, dy);
            }
        } else if (dy < 0 || dy < diff) {
            consumed[1] = dy;
            nestedChild.scrollBy(0, dy);
        } else {
            consumed[1] = dy;
            // Scrolls the inner list by only the gap while claiming all of dy: diff 40 and dy 100
            // move it 40 and report 100 consumed.
            nestedChild.scrollBy(0, diff);
        }
    }

    private int getStickedDiff() {
        Rect r1 = new Rect();
        Rect r2 = new Rect();
        if (childList != null) {
            childList.getGlobalVisibleRect(r1);
        }
        nestedChild.getGlobalVisibleRect(r2);
        // Without childList, r1 keeps top 0, so the result is minus the title height minus the
        // inner list's top.
        return r1.top-AppUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.sub_tab_title_height)-r2.top;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollAxes;
    }
}
