/*
 * Builds a title bar whose left slot holds an image button, whose right slot holds a text button,
 * and whose center shows either a text title or an image. The constructors install four layouts
 * into the parent's left, center, right and bottom slots and hide every slot. They also cache the
 * center's text and image views and give a default background color if none is set. Each public
 * setter then reveals the slot it fills, and the title setters switch between the cached center
 * views so only one is shown.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.common.R;
import com.yy.common.util.SpanUtils;

/**
 * 只有右边有文字的TitleBar
 * 最关键的是增加了center.正中央可以设置文字和图片
 */
public class SimpleRightTextTitleBar extends TitleBar {

    /**
     * Cached once in initViews from the center layout; every title setter makes one of these two
     * visible and hides the other.
     */
    private TextView centerText;
    private ImageView centerImage;

    public SimpleRightTextTitleBar(Context context) {
        super(context);
        initViews();
        initBackground();
    }

    public SimpleRightTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initBackground();
    }

    public SimpleRightTextTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initBackground();
    }

    /**
     * Slots start hidden so an unused side takes no space, and a slot only appears when a setter
     * below fills it. The center lookups must run after setCenterLayout, since they search the
     * view it installed.
     */
    private void initViews(){
        setLeftLayout(R.layout.layout_simple_title_left);
        setCenterLayout(R.layout.layout_simple_title_center);
        setBottomLayout(R.layout.layout_simple_title_bottom);
        setRightLayout(R.layout.layout_simple_title_textview_right);
        mBottomView.setVisibility(View.GONE);
        mLeftView.setVisibility(View.GONE);
        mRightView.setVisibility(View.GONE);
        mCenterView.setVisibility(View.GONE);
        centerText = mCenterView.findViewById(R.id.simple_title_center_text);
        centerImage = mCenterView.findViewById(R.id.simple_title_center_image);

    }

    /**
     * Keeps any background already present after the super constructor ran, and only otherwise
     * applies the default color.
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

    /**
     * Shows the left slot, sets its icon, and puts the listener on the whole slot so taps anywhere
     * in it count.
     */
    public void setLeftBtnWithListener(int drawableId, OnClickListener listener) {
        mLeftView.setVisibility(VISIBLE);

        ImageView image = (ImageView) mLeftView.findViewById(R.id.simple_title_left);
        image.setImageResource(drawableId);

        mLeftView.setOnClickListener(listener);
    }

    public void setLeftBtn(int drawableId) {
        mLeftView.setVisibility(VISIBLE);
        ImageView image = (ImageView) mLeftView.findViewById(R.id.simple_title_left);
        image.setImageResource(drawableId);
    }

    /**
     * The listener is set on both the text and its container, so a tap on the text itself or on
     * the slot area around it reaches the same listener.
     */
    public void setRightTextWithListener(String text, OnClickListener listener) {
        mRightView.setVisibility(VISIBLE);
        TextView textView = (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
        textView.setText(text);
        textView.setOnClickListener(listener);

        mRightView.setOnClickListener(listener);
    }

    public void setRightTextWithListenerAndColor(String text, OnClickListener listener, int textColor) {
        mRightView.setVisibility(VISIBLE);
        TextView textView = (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
        textView.setText(text);
        textView.setOnClickListener(listener);
        textView.setTextColor(textColor);

        mRightView.setOnClickListener(listener);
    }

    /**
     * Changes only the size; the right slot stays hidden until a setter that shows it is called.
     * TextView.setTextSize reads the value as sp.
     */
    public void setRightTextSize(float size) {
        TextView textView = (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
        textView.setTextSize(size);
    }

    public void setRightText(String text) {
        mRightView.setVisibility(VISIBLE);
        TextView textView = (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
        textView.setText(text);
    }

    public TextView getRightText() {
        return (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
    }

    public void setRightEnabled(boolean enabled) {
        mRightView.setVisibility(VISIBLE);
        mRightView.setEnabled(enabled);
        TextView textView = (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
        textView.setEnabled(enabled);
    }

    /**
     * Enables or disables both the slot and its text, then picks the color: enabled=false gives
     * unableColor, enabled=true gives enableColor.
     */
    public void setRightTextEnabledState(boolean enabled, int enableColor, int unableColor) {
        mRightView.setVisibility(VISIBLE);
        mRightView.setEnabled(enabled);
        TextView textView = (TextView) mRightView.findViewById(R.id.simple_textview_title_right);
        textView.setEnabled(enabled);
        textView.setTextColor(enabled?enableColor:unableColor);
    }

    /**
     * Resets the text color to the default title color on each call, so a color set earlier by
     * setTitleWithColor is replaced.
     */
    public void setTitle(String title) {
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
        centerText.setTextColor(getResources().getColor(R.color.simple_title_font_default_color));
        centerText.setText(title);
    }

    public void setTitle(CharSequence charSequence){
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
        centerText.setTextColor(getResources().getColor(R.color.simple_title_font_default_color));
        centerText.setText(charSequence);
    }
    
    /**
     * Loads a typeface from the app's assets through the given context on every call and forces
     * black text. It then wraps the title in a SpanUtils span with font size 20, so the size comes
     * from the span.
     */
    public void setTitleWithFont(String title,Context context){
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
       
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"fonts/ShouKeSong.ttf");
        centerText.setTypeface(typeface);
        centerText.setTextColor(Color.parseColor("#000000"));
        centerText.setText(new SpanUtils().append(title).setFontSize(20,true).create());
    }

    public void setTitleWithColor(String title, int color) {
        mCenterView.setVisibility(VISIBLE);
        centerText.setVisibility(VISIBLE);
        centerImage.setVisibility(GONE);
        centerText.setTextColor(color);
        centerText.setText(title);
    }

    /**
     * Shows the image and hides the title text; the text keeps its last value and reappears when a
     * title setter is called.
     */
    public void setTitleImage(int imageRes) {
        mCenterView.setVisibility(VISIBLE);
        centerImage.setVisibility(VISIBLE);
        centerText.setVisibility(GONE);
        centerImage.setImageResource(imageRes);
    }

    public TextView getCenterTitleTextView() {
        return centerText;
    }

}
