/*
 * Receives a touch event and returns whether it was consumed.
 */
package com.yy.onepiece.watchlive.component.weiget;

import android.view.MotionEvent;

public interface IOnTouchListener {
    boolean onTouchEvent(MotionEvent event);
}
