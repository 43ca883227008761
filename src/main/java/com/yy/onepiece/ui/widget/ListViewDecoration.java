/*
 * Draws a divider under each visible RecyclerView row except the last, starting at a left inset,
 * and paints the strip left of that inset with the background paint. getItemOffsets reserves the
 * same height under every row: dividerHeight when set, or the drawable's own height when it is
 * zero.
 */
package com.yy.onepiece.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import androidx.core.content.res.ResourcesCompat;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;

public class ListViewDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider = ResourcesCompat.getDrawable(BasicConfig.getInstance().getContext().getResources(), R.drawable.shape_divider_recycler, null);
    private Paint backgroundPaint = new Paint();
    private int leftInset = SizeUtils.dpToPx(76);
    private int dividerHeight;

    public ListViewDecoration() {
        try {
            // A failure while reading the colour is only logged, leaving the paint at its default
            // colour.
            backgroundPaint.setColor(BasicConfig.getInstance().getContext().getResources().getColor(R.color.color_white));
        } catch (Throwable t) {
            LogHelper.logInfo("ListViewDecoration", "ListViewDecoration:" + t.getMessage());
        }
    }

    /**
     * The argument is treated as dp and converted to pixels, the same as in setDividerHeight.
     */
    public void setLeftInset(int insetPixel) {
        leftInset = SizeUtils.dpToPx(insetPixel);
    }

    public void setDividerHeight(int divideHeight) {
        dividerHeight = SizeUtils.dpToPx(divideHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + leftInset;
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short so no divider is drawn under the last visible child, although
        // getItemOffsets still reserves space there.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin, inside the gap that
            // getItemOffsets reserves.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + (dividerHeight == 0 ? divider.getIntrinsicHeight() : dividerHeight);
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
            c.drawRect(0, top, left, bottom, backgroundPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight == 0 ? divider.getIntrinsicHeight() : dividerHeight);
    }
}
