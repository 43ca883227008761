/*
 * Builds a title bar with image buttons on the left and right and a center that shows either a
 * text title or an image. The constructors install four layouts into the parent's slots, hide each
 * one, cache the center text and image views, and apply a default background color when none is
 * set. Each setter reveals only the slot it changes, and the title setters toggle the cached
 * center views so one of them is shown at a time.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.common.R;

/**
 * 很强大的标题控件。
 * 里面包含了左边，右边，中间的布局自定义。
 * 甚至特殊到连单独区块下面的线都可以设置 或者不设置（默认不显示）
 * 最关键的是增加了center.正中央可以设置文字和图片
 */
public class SimpleTitleBar extends TitleBar {

    private TextView centerText;
    private ImageView centerImage;

    public SimpleTitleBar(Context context) {
        super(context);
        initViews();
        initBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initBackground();
    }

    /**
     * The center lookups depend on setCenterLayout having run first. Hiding all four slots means a
     * side stays empty until its setter is called.
     */
    private void initViews(){
        setLeftLayout(R.layout.layout_simple_title_left);
        setCenterLayout(R.layout.layout_simple_title_center);
        setRightLayout(R.layout.layout_simple_title_right);
        setBottomLayout(R.layout.layout_simple_title_bottom);
        mLeftView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mCenterView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        centerText = mCenterView.findViewById(R.id.simple_title_center_text);
        centerImage = mCenterView.findViewById(R.id.simple_title_center_image);
    }

    /**
     * Applies the default color only when no background is present after the super constructor
     * ran.
     */
    private void initBackground() {
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.simple_title_bg_default_color));
        }
    }

    public void setBottomLineVisibility(boolean visibility) {
        if (visibility) {
            mBottomView.setVisibility(VISIBLE);
        } else {
            mBottomView.setVisibility(GONE);
        }
    }

    public void setLeftBtnWithListener(int drawableId, OnClickListener listener) {
        mLeftView.setVisibility(VISIBLE);

        ImageView image = mLeftView.findViewById(R.id.simple_title_left);
        image.setImageResource(drawableId);

        mLeftView.setOnClickListener(listener);
    }

    public void setLeftBtn(int drawableId) {
        mLeftView.setVisibility(VISIBLE);
        ImageView image = mLeftView.findViewById(R.id.simple_title_left);
        image.setImageResource(drawableId);
    }

    /**
     * The listener goes on the whole right slot rather than the image inside it, so the full slot
     * area is clickable.
     */
    public void setRightBtnWithListener(int drawableId, OnClickListener listener) {
        mRightView.setVisibility(VISIBLE);
        ImageView image = (ImageView) mRightView.findViewById(R.id.simple_title_right);
        image.setImageResource(drawableId);

        mRightView.setOnClickListener(listener);
    }

    public void setRightBtn(int drawableId) {
        mRightView.setVisibility(VISIBLE);
        ImageView image = (ImageView) mRightView.findViewById(R.id.simple_title_right);
        image.setImageResource(drawableId);
    }

    /**
     * Applies the shared title color each time, undoing any color given earlier through
     * setTitleWithColor or setTitleStyle.
     */
    public void setTitle(String title) {
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
        centerText.setTextColor(getResources().getColor(R.color.common_title_color));
        centerText.setText(title);
    }

    
    public void setTitle(CharSequence charSequence){
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
        centerText.setTextColor(getResources().getColor(R.color.common_title_color));
        centerText.setText(charSequence);
    }
    
    
    
    /**
     * Uses a fixed size of 17, which setTitleStyle passes to TextView.setTextSize, so it is read
     * as sp.
     */
    public void setTitleWithColor(String title, int color) {
        setTitleStyle(title, color, 17);
    }

    /**
     * The size, like the color, stays on the text view afterwards; a later setTitle resets the
     * color but not the size.
     */
    public void setTitleStyle(String title, int color, int textSize) {
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
        centerText.setTextColor(color);
        centerText.setText(title);
        centerText.setTextSize(textSize);
    }

    /**
     * Swaps the center to the image; the hidden text keeps its content.
     */
    public void setTitleImage(int imageRes) {
        mCenterView.setVisibility(VISIBLE);
        centerImage.setVisibility(VISIBLE);
        centerText.setVisibility(GONE);
        centerImage.setImageResource(imageRes);
    }

    /**
     * 获取标题TextView，方便直接改变Title
     */
    public TextView getCenterTitleTextView() {
        return centerText;
    }

}
