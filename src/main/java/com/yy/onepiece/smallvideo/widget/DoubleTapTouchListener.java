/*
 * Counts down events on a view and calls onDoubleTap when a second down follows the first within
 * doubleTapInterval milliseconds. Every event of any action is then passed to onEveryTouch, and
 * false is returned, so the touch is not consumed here.
 */
package com.yy.onepiece.smallvideo.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleTapTouchListener implements View.OnTouchListener {

    /**
     * Largest gap in milliseconds allowed between the two downs; the same value also expires a
     * lone first tap.
     */
    private long doubleTapInterval = 300;
    private int tapCount;
    private long firstTapTime; // ms
    private long secondTapTime; // ms

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start counting again when the first tap is older than the interval
                if (firstTapTime != 0 && System.currentTimeMillis() - firstTapTime > doubleTapInterval)
                    tapCount = 0;
                ++tapCount;
                if (tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    // Example: downs at 1000 and 1200 ms are 200 apart, under 300, so onDoubleTap
                    // fires. A later down at 1400 is 400 ms after the first, so the count restarts
                    // and 1400 becomes the new first tap.
                    if (secondTapTime - firstTapTime < doubleTapInterval) {
                        onDoubleTap(v, event);
                    }
                }
                break;
            default:
                break;
        }

        onEveryTouch(v, event);
        return false;
    }

    public abstract void onEveryTouch(View v, MotionEvent event);

    public abstract void onDoubleTap(View v, MotionEvent event);
}
