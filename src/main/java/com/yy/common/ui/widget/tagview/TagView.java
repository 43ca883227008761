package com.yy.common.ui.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right, wrapping onto a new row when a row is full; a tap on a tag goes to the
 * {@link OnTagClickListener} with the tag's position.
 */
public class TagView extends ViewGroup {

    private static final int DEFAULT_TEXT_SIZE_SP = 13;
    private static final int DEFAULT_RADIUS_DP = 12;

    private final List<TagItem> tags = new ArrayList<>();
    private final int spacing;
    private OnTagClickListener onTagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = DensityUtil.dpToPx(context, 8);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void addTag(TagItem tag) {
        addTagAt(tags.size(), tag);
    }

    public void addTags(List<? extends TagItem> items) {
        for (TagItem item : items) {
            addTag(item);
        }
    }

    /** Adds the tag in front of the others. */
    public void popTag(TagItem tag) {
        addTagAt(0, tag);
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    private void addTagAt(int index, TagItem tag) {
        tags.add(index, tag);
        addView(makeTagView(tag), index);
    }

    private View makeTagView(final TagItem tag) {
        Context context = getContext();
        TextView view = new TextView(context);
        view.setText(tag.mContent);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.textSize > 0 ? tag.textSize : DEFAULT_TEXT_SIZE_SP);
        view.setTextColor(TextUtils.isEmpty(tag.textColor) ? Color.DKGRAY : Color.parseColor(tag.textColor));
        int padH = DensityUtil.dpToPx(context, 10);
        int padV = DensityUtil.dpToPx(context, 4);
        view.setPadding(padH, padV, padH, padV);
        if (tag.leftDrawable != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(tag.leftDrawable, 0, 0, 0);
            view.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 2));
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(TextUtils.isEmpty(tag.bgColor) ? Color.parseColor("#FFF2F3F3") : Color.parseColor(tag.bgColor));
        background.setCornerRadius(DensityUtil.dpToPx(context, tag.radius >= 0 ? tag.radius : DEFAULT_RADIUS_DP));
        view.setBackground(background);
        view.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tags.indexOf(tag), tag);
            }
        });
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int innerWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(bounded ? innerWidth : 0,
                    bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (bounded && x > 0 && x + child.getMeasuredWidth() > innerWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > innerRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
