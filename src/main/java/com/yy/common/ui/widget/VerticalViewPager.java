package com.yy.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages lie one above another and are swiped up and down: each page is moved onto the
 * vertical axis, and touches have their x and y swapped before the horizontal pager reads them.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // undo the horizontal slide and put the page its offset away on the vertical axis
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * ViewPager asks whether a child under the touch scrolls by the drag: here the drag is vertical, so each child is asked
     * about that axis; the pager's own x and y come swapped, and are swapped back before its children are hit-tested.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        if (v == this) {
            return super.canScroll(v, false, dy, (int) (y / (float) getHeight() * getWidth()), (int) (x / (float) getWidth() * getHeight()));
        }
        return super.canScroll(v, false, dy, x, y) || checkV && v.canScrollVertically(-dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
