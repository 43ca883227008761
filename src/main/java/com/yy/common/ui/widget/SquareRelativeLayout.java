/*
 * Forces the layout to a square whose side equals the width it is offered.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SquareRelativeLayout(Context context) {
        super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Here height takes its size from the width spec, so the measured width set below comes
        // from the width spec. For example, width EXACTLY 300 and height AT_MOST 800 give a new
        // spec of EXACTLY 300, and super lays the children out in 300 by 300.
        int height = getDefaultSize(0,widthMeasureSpec);
        int width = getDefaultSize(0,heightMeasureSpec);
        setMeasuredDimension(height,width);
        
        int newSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(newSpec, newSpec);
    }

}
