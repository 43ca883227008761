/*
 * A GridView that, when measured, replaces the height constraint with an AT_MOST spec with a large
 * bound. This lets the grid measure to the height of all its rows instead of scrolling inside a
 * limited height.
 */
package com.yy.onepiece.personalcenter.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context,
                           AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自行测量设置size
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911,
                View.MeasureSpec.AT_MOST) + 50;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
