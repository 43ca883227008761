/*
 * Replaces ListView's own fast scroller with an IndexOverlay: enabling fast scroll creates and
 * shows the overlay, and the view then passes it draws, touches, size changes and adapter changes.
 * A fling shows the overlay again while it exists.
 */
package com.yy.onepiece.ui.widget.indexablelist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView {

    private IndexOverlay indexOverlay;

    /**
     * Own flag, returned by isFastScrollEnabled in place of the ListView setting.
     */
    private boolean fastScroll;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFastScrollEnabled() {
        return this.fastScroll;
    }

    /**
     * super is not called. The overlay is created once per enable; disabling hides it and drops
     * the reference, so draw and touch stop reaching it and a later enable builds a new one.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        this.fastScroll = enabled;

        if (this.fastScroll) {
            if (this.indexOverlay == null) {
                this.indexOverlay = new IndexOverlay(getContext(), this);
                this.indexOverlay.show();
            }
        } else {
            if (this.indexOverlay != null) {
                this.indexOverlay.hide();
                this.indexOverlay = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The overlay is painted after the list and its rows, so it lies on top.
        super.draw(canvas);

        // Overlay index bar
        if (this.indexOverlay != null) {
            this.indexOverlay.draw(canvas);
        }
    }

    /**
     * The overlay sees every touch first; events it consumes never reach the gesture detector or
     * the list's scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Intercept ListView's touch event
        if (this.indexOverlay != null && this.indexOverlay.handleTouch(ev)) {
            return true;
        }

        // The detector is built lazily on the first touch the overlay does not consume.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (indexOverlay != null) {
                        indexOverlay.show();
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        gestureDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches on the strip are kept from the child rows so they arrive in onTouchEvent, where
        // the overlay handles them.
        if (this.indexOverlay != null && this.indexOverlay.contains(ev.getX(), ev.getY())) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only an existing overlay is updated; one created later reads the list's adapter in its
        // constructor.
        super.setAdapter(adapter);

        if (this.indexOverlay != null) {
            this.indexOverlay.setAdapter(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps the strip and balloon placement in step with the view size.
        if (this.indexOverlay != null) {
            this.indexOverlay.updateBounds(w, h, oldw, oldh);
        }
    }
}
