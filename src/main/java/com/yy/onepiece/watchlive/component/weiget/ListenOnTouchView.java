/*
 * Plain view that hands every touch event to an optional listener, whose return value then
 * replaces the view's own handling.
 */
package com.yy.onepiece.watchlive.component.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class ListenOnTouchView extends View {

    private IOnTouchListener touchListener;

    public ListenOnTouchView(Context context) {
        super(context);
    }

    public ListenOnTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenOnTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener set, super.onTouchEvent is not called, so the view's default click
        // handling does not run.
        if(touchListener != null) {
            return touchListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setIOnTouchListener(IOnTouchListener listener){
        this.touchListener = listener;
    }
}
