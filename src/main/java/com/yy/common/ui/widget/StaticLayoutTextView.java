/*
 * Draws text through a StaticLayout and sizes the view to that text plus its own padding fields.
 * setText rebuilds the layout and asks for a new measure only when the text's size changes.
 * onMeasure then reports that size, and onDraw paints the layout shifted by the padding.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.yy.common.util.SizeUtils;

/**
 * 带换行的，真正不占用Text控件位置的Text控件
 */
public class StaticLayoutTextView extends View {

    private StaticLayout layout;
    private TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    // view的宽高.这个文字部分占用的
    private int layoutHeight, layoutWidth;
    // padding.文字出现在控件的位置
    private int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

    public StaticLayoutTextView(Context context) {
        super(context);
        // Default text is 34 px and white until setTextSize is called.
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(34);
        paint.setColor(Color.WHITE);
    }

    public StaticLayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(34);
        paint.setColor(Color.WHITE);
    }

    public StaticLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(34);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = SizeUtils.dpToPx(left);
        paddingTop = SizeUtils.dpToPx(top);
        paddingBottom = SizeUtils.dpToPx(bottom);
        paddingRight = SizeUtils.dpToPx(right);
    }

    public void setTextSize(int size) {
        paint.setTextSize(SizeUtils.spToPx(size));
    }

    public void setText(CharSequence charSequence) {
        // The layout width is the measured width of the whole text as one run, so the text must be
        // non-null. The cached sizes start at 0, so the first call normally triggers
        // requestLayout, while later text of the same size only redraws.
        layout = new StaticLayout(charSequence, paint, (int) paint.measureText(charSequence.toString()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (layout.getWidth() != layoutWidth || layout.getHeight() != layoutHeight) {
            layoutWidth = (int) paint.measureText(charSequence.toString());
            layoutHeight = layout.getHeight();
            requestLayout();
        } else
            invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        if (layout != null)
            layout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs once a layout exists. For example, text 120 px wide and 40 px
        // high with 10 px padding on each side measures 140 by 60.
        if (layout != null)
            setMeasuredDimension(layoutWidth + paddingLeft + paddingRight, layoutHeight + paddingTop + paddingBottom);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
