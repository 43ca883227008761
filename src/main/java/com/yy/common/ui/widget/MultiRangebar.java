/*
 * Draws a row of strips, one per entry in a map of integer keys to horizontal pixel ranges. Every
 * strip uses the same drawable and a fixed 2 dp height. The width comes from setBarWidth, or else
 * from the first measure spec seen. Measurement clamps both dimensions against the parent's
 * constraints. removeRange drops an entry and redraws.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.common.R;
import com.yy.common.util.SizeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Multi Range bar select view
 */
public class MultiRangebar extends View {

    private Context context;

    private int barHeight;
    private int barWidth;
    private Drawable barDrawable;
    /**
     * Keyed by caller-chosen index; HashMap iteration order decides draw order, so overlapping
     * strips have no fixed stacking.
     */
    private Map<Integer, Range> ranges;

    public class Range {
        /**
         * start and end are x pixel offsets from the view's left edge.
         */
        int start;
        int end;
    }

    public MultiRangebar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MultiRangebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MultiRangebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width of 0 means none was set, so the first offered spec size is stored and kept for
        // later passes.
        if (barWidth == 0) {
            barWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        int w = computeDimension(barWidth, widthMeasureSpec);
        int h = computeDimension(barHeight, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Range range : ranges.values()) {
            // The same drawable is rebounded for each range before drawing; each strip spans the
            // full bar height from the top.
            barDrawable.setBounds(range.start, 0, range.end, barHeight);
            barDrawable.draw(canvas);
        }
    }

    /**
     * Determines a dimension of this view
     *
     * @param size        The desired size
     * @param measureSpec A measureSpec packed into an int
     * @return The dimension of the view, honoring constraints from measureSpec
     */
    protected int computeDimension(int size, int measureSpec) {
        // EXACTLY forces the spec size, AT_MOST caps the desired size (desired 500, at most 320
        // gives 320), and UNSPECIFIED keeps the desired size.
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        ranges = new HashMap<>();
        // Fixed bar height of 2 dp; nothing in this class changes it afterwards.
        barHeight = SizeUtils.dpToPx(2);
        barDrawable = getResources().getDrawable(R.drawable.video_label_edit_select_bar_bg);
    }

    /**
     * Remove a specify range bar
     *
     * @param index key of the range to remove
     */
    public void removeRange(int index) {
        // Removing an absent key leaves the map unchanged but still triggers a redraw.
        ranges.remove(index);
        invalidate();
    }

    public void setBarWidth(int BarWidth) {
        // Only onMeasure reads this value and no layout is requested here, so it takes effect on
        // the next measure pass.
        barWidth = BarWidth;
    }
}
