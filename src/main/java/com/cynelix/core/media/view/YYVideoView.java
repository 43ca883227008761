/*
 * A FrameLayout that holds at most one child: adding a view through the two-argument addView first
 * clears any existing children, and getVideoView returns that child or null when the layout is
 * empty.
 */
package com.cynelix.core.media.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class YYVideoView extends FrameLayout {

    public YYVideoView(Context context) {
        super(context);
    }

    public YYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        //保证只有一个子View
        if (getChildCount() > 0) {
            // Clearing before the super call keeps index 0 pointing at the newest view, which
            // getVideoView relies on.
            removeAllViews();
        }
        super.addView(child, params);
    }

    @Nullable
    public View getVideoView() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }
}
