/*
 * Lays out a vertical stack whose first child is a header that scrolls away before the content
 * below it scrolls. onMeasure makes the layout taller by maxScrollY, so once the header is
 * scrolled off, the remaining children fill the original height. dispatchTouchEvent sees every
 * event first. Vertical drags scroll this layout while the header is still partly shown, or while
 * the inner view reported by ScrollableHelper is at its top. Children receive events unless this
 * layout is consuming the drag. On release a Scroller fling starts, which computeScroll advances,
 * handing the leftover fling to the inner view once the header is gone. All scrolling passes
 * through the clamped scrollTo, which records currentScrollY and notifies the listener.
 */
package com.yy.onepiece.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.yy.common.mLog.LogHelper;

public class ScrollableLayout extends LinearLayout {

    /**
     * 粘性头部偏移量（0是紧贴顶部）
     */
    int stickyTopMargin;
    private View scrollableChild;           // 要滑动的组件。
    private Context context;
    /**
     * Header height less stickyTopMargin, recomputed in every onMeasure; a 300 px header with a 50
     * px margin gives 250.
     */
    private int maxScrollY;                 // 最大滚动距离（即需要滚动的距离）
    private int childHeight;
    private int minScrollY = 0;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float downX, downY, lastDownX, lastY;

    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private float downRawX;
    private float downRawY;
    private float moveRawX;
    private float moveRawY;
    private float deltaRawY;
    private float deltaRawX;
    /**
     * Raw vertical travel, in pixels, that a move must exceed before children can be kept from it;
     * changed through setScrollMinY.
     */
    private int scrollMinY = 10;

    private int downScrollY;                // ACTION_DOWN的时候自己的滚动距离

    private int lastFlingY;
    /**
     * Position last applied through scrollTo; isAtStickyTop and the fling code read this value
     * rather than getScrollY.
     */
    private int currentScrollY;
    private DIRECTION direction;

    private ScrollableHelper helper;
    private boolean atStickyTop;            // 按下位置是否在头部区域内
    /**
     * firstMove stays true until a move fixes the gesture's axis. verticalMove starts true at each
     * down and turns false once the gesture is judged horizontal.
     */
    private boolean firstMove, verticalMove;
    private boolean flinging;
    private boolean intercepted;

    private ViewPager viewPager;

    private int sdkVersion;
    private OnScrollListener scrollListener;

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        helper = new ScrollableHelper();
        scroller = new Scroller(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        sdkVersion = android.os.Build.VERSION.SDK_INT;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;

    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public interface OnScrollListener {
        public void onScroll(int currentY, int maxY);
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置粘性头部偏移量（0是紧贴顶部）
     *
     * @param stickyTopMargin 粘性头部偏移量（0是紧贴顶部，默认为0）
     */
    public void setStickyTopMargin(int stickyTopMargin) {
        this.stickyTopMargin = stickyTopMargin;
        // Until the next measure, the new margin is subtracted from the current maxScrollY;
        // onMeasure then recomputes it from the header height.
        if (maxScrollY > 0)
            maxScrollY = maxScrollY - this.stickyTopMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        scrollableChild = getChildAt(0);
        if (null != scrollableChild) {
            // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the header takes the height it
            // wants, not limited by the parent.
            measureChildWithMargins(scrollableChild, widthMeasureSpec, 0, 0, 0);
            maxScrollY = scrollableChild.getMeasuredHeight() - stickyTopMargin;
            childHeight = scrollableChild.getMeasuredHeight();
        }
        // The layout measures exactly its given height plus maxScrollY. With a 1000 px parent and
        // maxScrollY of 250 it is 1250 px tall, so after scrolling 250 px the content below the
        // header fills the 1000 px window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScrollY,
                MeasureSpec.EXACTLY));
    }

    @Override
    protected void onFinishInflate() {
        scrollableChild = getChildAt(0);
        if (null != scrollableChild) {
            if (!scrollableChild.isClickable()) {
                scrollableChild.setClickable(true);
            }
        }
        // 找到 ViewPager
        int count = getChildCount();
        View temp;
        for (int i = 0; i < count; i++) {
            temp = getChildAt(i);
            if (null != temp && temp instanceof ViewPager) {
                viewPager = (ViewPager) temp;
            }
        }
        super.onFinishInflate();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final MotionEvent originalEv = ev;
        boolean isIntercept = false;
        float x = ev.getX(), y = ev.getY();
        // moveY holds the horizontal distance from the down point and moveX the vertical one;
        // every check below uses them that way.
        int moveY = (int) Math.abs(x - downX); // m: 手指移动的距离
        int moveX = (int) Math.abs(y - downY); //
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                flinging = false;
                intercepted = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                firstMove = true;
                verticalMove = true;
                downX = x;    //m: 按下时的坐标
                downY = y;
                lastDownX = x;  //m: 按下时的坐标
                lastY = y;
                downScrollY = getScrollY(); //m: ACTION_DOWN 的时候滚动的距离
                // Decides once per gesture whether the touch began on the header, using the scroll
                // position at the down event.
                updateStickyState((int) y, childHeight, getScrollY());
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (flinging) {
                    break;
                }
                ensureVelocityTracker();
                velocityTracker.addMovement(ev);
                float sy = lastY - y;
                // The axis is fixed on the first move beyond touch slop. A mostly horizontal move
                // clears verticalMove, which stops this layout from scrolling for the rest of the
                // gesture.
                if (firstMove) {
                    // 判断是否要开始垂直滚动
                    if (moveY > touchSlop && moveY > moveX) {
                        firstMove = false;
                        verticalMove = false;
                    } else if (moveX > touchSlop && moveX > moveY) {
                        firstMove = false;
                        verticalMove = true;
                    }
                }
                int s = currentScrollY;
                if (verticalMove && moveX > touchSlop && moveX > moveY) {
                    // This layout follows the finger while the header is not fully hidden, or
                    // while the inner view is at its top so a downward drag can bring the header
                    // back. sy is positive when the finger moves up, which scrolls the content up.
                    if (!isAtStickyTop() || helper.isScrollableAtTop()) {
                        if (viewPager != null) {
                            viewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        scrollBy(0, (int) (sy + 0.5)); //m: sy是手指移动的距离
                    }
                }
                lastDownX = x;      //m: 保存当前的位置
                lastY = y;

                moveRawX = ev.getRawX();
                moveRawY = ev.getRawY();

                deltaRawX = (int) (moveRawX - downRawX);
                deltaRawY = (int) (moveRawY - downRawY);

                // Children can be kept from a move only when raw vertical travel exceeds
                // scrollMinY and is more than ten times the horizontal travel. For example, 100 px
                // down and 5 px across gives 10 > 5.
                if (Math.abs(deltaRawY) > scrollMinY && Math.abs(deltaRawY) * .1 > Math.abs(deltaRawX)) {
                    //m: 垂直滑动距离大于scrollMinY 并且 垂直滑动距离是水平滑动距离的10倍，则不能下发给子控件。
                    intercepted = false;
                } else {
                    intercepted = true;
                }
                if (intercepted) {
                    // 以记录的y坐标重建事件下发
                    ev = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), ev.getX(), lastY, ev.getMetaState());
                    isIntercept = false;
                } else if (deltaRawY > 0 && currentScrollY > 0 && !isAtStickyTop()) {
                    // With such a vertical drag, children are skipped while this layout is moving
                    // the header: pulling down while partly scrolled, or pushing up before the
                    // header is hidden.
                    isIntercept = true;
                } else if (deltaRawY < 0 && !isAtStickyTop()) {
                    isIntercept = true;
                } else {
                    isIntercept = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalMove && moveX > moveY && moveX > touchSlop) {
                    // 计算Y方向滑动速度。
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // 获取Y方向滑动速度
                    float velocityY = -velocityTracker.getYVelocity();
                    // Velocity is in pixels per second, capped at the maximum fling speed and
                    // negated so that positive means the finger moved up. A finger moving up at
                    // 2000 px/s gives 2000 and UP.
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        direction = velocityY > 0 ? DIRECTION.UP : DIRECTION.DOWN; // m: 上拉：向上滑动  下拉：向下滑动
                        if (direction != DIRECTION.UP || !isAtStickyTop()) {    //  上拉，并且在top。则不处理
                            //m: 处理惯性滑动
                            scroller.fling(0, getScrollY(), 0, (int) (velocityY), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                            // Calling computeScrollOffset once and recording the current scroll
                            // seeds lastFlingY, which the downward branch of computeScroll
                            // measures its steps from.
                            scroller.computeScrollOffset();
                            lastFlingY = getScrollY();
                            invalidate();
                        }
                    }
                    if (!atStickyTop && isAtStickyTop()) { //m: 滑到了顶部 则不改动 本次事件
                        break;
                    }
                    // Otherwise the up event reaches children as a cancel so the drag is not taken
                    // as a click. The action is restored afterwards because the event object
                    // belongs to the caller.
                    int act = ev.getAction();
                    // 改为取消事件下发
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean result = super.dispatchTouchEvent(ev);
                    ev.setAction(act);
                    return result;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (verticalMove && atStickyTop) { //m: 按下位置在头部区域内。
                    if (moveY > touchSlop || moveX > touchSlop) {
                        int act = ev.getAction();       //m: 手指的动作
                        // 改为取消事件下发
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean result = super.dispatchTouchEvent(ev);
                        ev.setAction(act);
                        return result;
                    }
                }
                break;
        }

        // Children get the event only when this layout is not consuming it; a failure during child
        // dispatch is logged and swallowed.
        if (!isIntercept) {
            try {
                isIntercept = super.dispatchTouchEvent(ev);
            } catch (Throwable e) {
                LogHelper.logError(this, "super.dispatchTouchEvent error!", e);
            }
        }
        // Only the rebuilt copy made for an intercepted move is recycled here; the caller's event
        // is left alone.
        if (ev != originalEv) {
            ev.recycle();
        }
        // Returning true keeps every later event of the gesture coming to this layout, whatever
        // the children answered.
        return true;
    }

    /**
     * 计算fling步长。（版本兼容方法）
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int computeFlingVelocity(int dy, int duration) {
        if (null == scroller) {
            return 0;
        }

        // From API 14 the Scroller's current speed is used. Earlier versions approximate it as
        // remaining distance over remaining time, in pixels per millisecond.
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Android 4.0以上
            return (int) scroller.getCurrVelocity();
        } else {
            // Android 4.0以下
            return dy / duration;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            //这里调用View的scrollTo()完成实际的滚动
            int currY = scroller.getCurrY();
            if (direction == DIRECTION.UP) {            //手势向上
                if (isAtStickyTop()) {
                    // Once the header is hidden, the remaining distance and time go to the inner
                    // view. For a fling at 600 ending at 900, with 400 of 1000 ms passed, it gets
                    // 300 px over 600 ms.
                    int dy = scroller.getFinalY() - currY;
                    int duration = difference(scroller.getDuration(), scroller.timePassed());
                    int velocity = computeFlingVelocity(dy, duration);
                    helper.flingScrollable(velocity, dy, duration);
                    // m: 这个时候把剩余的惯性交给内部可滚动view。
                    scroller.forceFinished(true);
                    return;
                } else {
                    scrollTo(0, currY);
                }
            } else {                                    //手势向下
                if (helper.isScrollableAtTop()) {
                    // Downward steps are applied as deltas from lastFlingY, so the layout moves
                    // only on frames where the inner view is at its top; invalidate keeps frames
                    // coming while it is not.
                    int dy = currY - lastFlingY;
                    scrollTo(0, getScrollY() + dy);
                    if (currentScrollY <= minScrollY) { //当ScrollableLayout已经滚动到头部，停止滚动
                        scroller.forceFinished(true);
                        return;
                    }
                }
                invalidate();
            }
            lastFlingY = currY;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // The target is clamped, not the step: at scroll 240 with maxScrollY 250, a request of 30
        // becomes 10. View.scrollBy then goes through scrollTo below, which records and reports
        // the position.
        int s = getScrollY();
        int dy = s + y;
        if (dy >= maxScrollY) {
            dy = maxScrollY;
        } else if (dy <= (minScrollY)) {
            dy = minScrollY;
        }
        y = dy - s;
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every call is clamped to minScrollY..maxScrollY, and the listener hears about each call
        // even when the position does not change.
        if (y >= maxScrollY) {
            y = maxScrollY;
        } else if (y <= (minScrollY)) {
            y = minScrollY;
        }
        currentScrollY = y;
        // 用于通知滚动
        if (scrollListener != null) {
            scrollListener.onScroll(currentScrollY, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    //m: 获取速度追踪器
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void updateStickyState(int downY, int scrollViewHeight, int currentScroll) {
        // Adding the current scroll turns the touch y into content coordinates. With a 300 px
        // header, scroll 100 and a touch at 150, 250 <= 300 places the touch on the header.
        atStickyTop = downY + currentScroll <= scrollViewHeight; //m: 相加起来小于scrollViewHeight
    }

    public boolean isAtStickyTop() {
        // True only when scrolled exactly to maxScrollY, that is, the header scrolled away down to
        // stickyTopMargin.
        return currentScrollY == maxScrollY;
    }

    public int getMaxY() {
        return maxScrollY;
    }

    public void setScrollMinY(int minScrollY) {
        // Sets scrollMinY, the raw move threshold used in dispatchTouchEvent; minScrollY, the
        // lower scroll bound, is left unchanged.
        this.scrollMinY = minScrollY;
    }

    private int difference(int a, int b) {
        return a - b;
    }

    enum DIRECTION {UP, DOWN}

}
