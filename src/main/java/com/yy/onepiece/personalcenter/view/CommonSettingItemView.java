/*
 * A settings row that inflates item_shop_setting_view into itself and shows a left label, a right
 * value text, an arrow icon, a divider and a red dot. Each constructor passes its arguments to
 * init. init reads the XML attributes, inflates the layout, finds the children and applies the
 * values, so the setters work only once construction has finished. The right text's color also
 * records its state: dark #303030 marks a real value and grey #a6a6a6 a placeholder, and
 * getRightText returns the text only for the dark color.
 */
package com.yy.onepiece.personalcenter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.yy.onepiece.R;

public class CommonSettingItemView extends RelativeLayout {
    private TextView leftText;
    private TextView rightText;
    private ImageView arrowIcon;
    private View divider;
    private View redDot;

    public CommonSettingItemView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CommonSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CommonSettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonSettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Public, and called by every constructor; each call inflates the layout into this view again.
     * The locals below shadow the fields and hold the defaults used when attrs is null: no texts,
     * arrow and divider shown, red dot hidden.
     */
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        String leftText = "";
        String defRightTxt = "";
        String rightText = "";
        boolean arrowShow = true;
        Drawable arrowIcon = null;
        boolean dividerShow = true;
        boolean redDotShow = false;
        if (attrs != null) {
            // The getters read by index into R.styleable.CommonSettingItemView: 0, 1 and 3 are
            // strings (null when unset), 2 is a drawable, and 4 to 6 are booleans; recycle must
            // follow the last read.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonSettingItemView, defStyleAttr, defStyleRes);
            leftText = array.getString(0);
            defRightTxt = array.getString(1);
            rightText = array.getString(3);
            arrowShow = array.getBoolean(4, true);
            arrowIcon = array.getDrawable(2);
            dividerShow = array.getBoolean(5, true);
            redDotShow = array.getBoolean(6, false);
            array.recycle();
        }

        // Attaches the layout's children to this view, which the findViewById calls below need.
        inflate(context, R.layout.item_shop_setting_view, this);
        this.leftText = findViewById(R.id.tvLeft);
        this.rightText = findViewById(R.id.tvRight);
        this.arrowIcon = findViewById(R.id.arrow);
        this.divider = findViewById(R.id.v_divider);
        this.redDot = findViewById(R.id.tvRedDot);

        if (!TextUtils.isEmpty(leftText)) {
            this.leftText.setText(leftText);
        }

        //如果同时设置了默认文本和真正文本，则只设置默认文本
        if (!TextUtils.isEmpty(defRightTxt)) {
            // The grey default wins, so getRightText returns "" for a row given both attributes.
            this.setRightDefaultText(defRightTxt);
        } else if (!TextUtils.isEmpty(rightText)) {
            this.setRightText(rightText);
        }

        if (!arrowShow) {
            // INVISIBLE keeps the arrow's space; a custom icon below is still set while the arrow
            // is hidden.
            this.arrowIcon.setVisibility(INVISIBLE);
        }
        if (arrowIcon != null) {
            this.arrowIcon.setImageDrawable(arrowIcon);
        }

        if (!dividerShow) {
            this.divider.setVisibility(GONE);
        }

        // Called every time so that the attribute, hidden by default, overrides the layout's own
        // red dot visibility.
        setRedDot(redDotShow);
    }

    public void setRightText(String text) {
        setRightTextAndColor(text, Color.parseColor("#303030"));
    }

    public void setRightDefaultText(String text) {
        setRightTextAndColor(text, Color.parseColor("#a6a6a6"));
    }

    public void setRightTextAndColor(String text, @ColorInt int color) {
        rightText.setTextColor(color);
        rightText.setText(text);
    }

    public String getRightText() {
        // Example: after setRightDefaultText("x") this returns ""; after setRightText(" 12 ") it
        // returns "12"; setRightTextAndColor with any other color also yields "".
        if (rightText.getCurrentTextColor() == Color.parseColor("#303030")) {
            return rightText.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Returns the shown text untrimmed, whether it is a placeholder or not.
     */
    public String getRightTextString() {
        return rightText.getText().toString();
    }

    /**
     * 设置右侧箭头是否显示，此处使用的false，是让箭头消失，但仍保持占位，只是不可见
     * @param show
     */
    public void setRightIconVisible(boolean show) {
        arrowIcon.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setRightIcon(@DrawableRes int res) {
        arrowIcon.setImageResource(res);
        // Forces the arrow visible, undoing an arrowShow of false or an earlier
        // setRightIconVisible(false).
        arrowIcon.setVisibility(VISIBLE);
    }

    public void setRedDot(boolean isShow) {
        redDot.setVisibility(isShow ? VISIBLE : GONE);
    }
}
