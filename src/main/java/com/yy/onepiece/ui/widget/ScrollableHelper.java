/*
 * Answers questions about the inner view that scrolls for an enclosing scroll layout: whether it
 * is at its top, and how to pass it a fling, a scroll or a stop. The inner view comes from a
 * ScrollableContainer set through setContainer, with defaultView used when no container is set.
 * Each query dispatches on the view's type. AdapterView or AbsListView, RecyclerView, ScrollView,
 * WebView and plain views each get their own calls.
 */
package com.yy.onepiece.ui.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.annotation.Nullable;

/**
 * @Description 嵌套使用了ScrollableLayout的滑动mHelper
 */
public class ScrollableHelper {

    /**
     * Read once so the fling and scroll methods can choose AbsListView.fling, which exists only
     * from API 21.
     */
    private int sdkVersion;
    private View defaultView;
    private ScrollableContainer container;

    public ScrollableHelper() {
        sdkVersion = android.os.Build.VERSION.SDK_INT;
    }

    //设置要滚动的view
    public void setContainer(@Nullable ScrollableContainer container) {
        this.container = container;
    }

    /**
     * The container is asked again on every call rather than the view being cached.
     */
    public View getScrollableView() {
        if (null == container) {
            return defaultView;
        } else {
            return container.getScrollableView();
        }
    }

    //判断可滚动view是否已处于顶部
    public boolean isScrollableAtTop() {
        View scrollableView = getScrollableView();
        // Having no scrollable view counts as being at the top, which leaves the outer layout free
        // to move.
        if (null == scrollableView) {
            return true;
        }
        if (scrollableView instanceof AdapterView) {
            return isAdapterViewAtTop((AdapterView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return isRecyclerViewAtTop((RecyclerView) scrollableView);
        } else {
            return isViewAtTop(scrollableView);
        }
    }

    private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (null != recyclerView) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // With a LinearLayoutManager the list is at its top only when item 0 is the first
                // visible item and its top has not moved above its top margin. An empty list
                // counts as at top, and any other first position falls through to false.
                int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstView = recyclerView.getChildAt(0);
                if (null == firstView) {
                    return true;
                } else if (position == 0) {
                    int topMargin = ((ViewGroup.MarginLayoutParams) firstView.getLayoutParams()).topMargin;
                    //也有多itemType的情况，先忽略
                    return firstView.getTop() >= topMargin;
                }
            } else {
                // Other layout managers rely on the scroll offset the RecyclerView reports being
                // zero.
                return recyclerView.computeVerticalScrollOffset() == 0;
            }
        }
        return false;
    }

    private static boolean isAdapterViewAtTop(AdapterView adapterView) {
        if (null != adapterView) {
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View firstVisibleView = adapterView.getChildAt(0);
            if (null == firstVisibleView) {
                return true;
            } else {
                // An empty adapter view is at its top; otherwise item 0 must be first and sit
                // exactly at the top edge.
                return (firstVisiblePosition == 0) && (firstVisibleView != null && firstVisibleView.getTop() == 0);
            }
        }
        return false;
    }

    private static boolean isViewAtTop(View scrollableView) {
        if (null != scrollableView) {
            // Views that are neither adapter views nor RecyclerViews, such as ScrollView or
            // WebView, are judged by their own scrollY.
            return scrollableView.getScrollY() <= 0;
        }
        return false;
    }

    @SuppressLint("NewApi")
    public void flingScrollable(final int velocityY, final int distance, final int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) scrollableView;
            // Before API 21 AbsListView has no fling, so the given distance and duration drive a
            // smooth scroll instead.
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, velocityY);
        }
    }

    @SuppressLint("NewApi")
    public void scrollScrollable(final int dy, final int dos, final int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) scrollableView;
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                // Unlike flingScrollable, a RecyclerView moves by dy pixels at once here. The list
                // on API 21+, the ScrollView and the WebView still receive dy as a fling velocity.
                absListView.fling(dy);
            } else {
                absListView.smoothScrollBy(dos, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(dy);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).scrollBy(0, dy);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, dy);
        }
    }

    /**
     * Only a RecyclerView is halted; other view types keep any fling already running.
     */
    public void stopScrollable() {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).stopScroll();
        }
    }


    /**
     * Implemented by whatever hosts the inner scrolling view, so the helper can ask for that view
     * on demand.
     */
    public interface ScrollableContainer {

        View getScrollableView();
    }

}
