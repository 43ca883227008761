/*
 * A ScrollView that tells a listener when its scroll position changes. It claims a touch gesture
 * for itself once the finger has moved vertically further than the system touch slop, so its
 * children do not keep the drag.
 */
package com.yy.onepiece.personalcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * SimpleDescription：店铺页的ScrollView，重写onInterceptTouchEvent，纵向滑动超过touchSlop时拦截事件
 */
public class ShopPageScrollView extends ScrollView {
    private int lastX;
    private int lastY;
    /**
     * The platform's scaled slop for this context: the distance a touch can move before it counts
     * as a drag.
     */
    private int touchSlop;
    ShopPageScrollListener scrollListener;

    public ShopPageScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShopPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShopPageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(ShopPageScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The listener is called after the superclass has handled the change; with none set, nothing
     * is forwarded.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates are stored so the distance is measured the same way even
                // if a child moves under the finger.
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Distance is measured from the ACTION_DOWN point, not from the previous move. For
                // example, a slop of 8 with moves of 5 then 10 pixels is intercepted on the second
                // move.
                int disY = (int) ev.getRawY() - lastY;
                int absY = Math.abs(disY);
                if (absY > touchSlop) {
                    // 纵向移动超过touchSlop，由自身拦截
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
