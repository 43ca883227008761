/*
 * Shows a yuan amount as four text pieces inflated from a layout: the currency sign, the integer
 * part, a dot and a two-digit fraction. The constructor reads optional size and color attributes
 * that override the defaults and applies them to each piece. It then sizes the root layout to the
 * tallest piece. setValueInCent converts cents to yuan and delegates to setValue, which splits the
 * amount into the integer and fractional texts and keeps the raw value for getValue.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.common.R;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;

/**
 * 针对CNY货币的金额显示
 * <p>
 * 显示效果：
 * xxxxx.xx 类型，精确到分
 * ￥ 前面带人民币货币符号，后面跟一个点作为小数点标记
 * 货币符号和小数部分为小样式，整数部分为大样式
 * 默认样式需要在xml中通过具体样式覆写。
 * <p>
 * 使用方法：
 * 1. 直接指定double的元为单位的金额，例如：setValue(2.9998);
 * 2. 指定以分为单位的金额对象，自动转成元，例如：setValueInCent(997)
 */
public class PriceView extends LinearLayout {

    TextView signView;
    TextView integerView;
    TextView dotView;
    TextView decView;
    RelativeLayout rootLayout;

    double value;

    /**
     * Defaults in pixels and colors, used when the XML omits the matching attribute.
     */
    int signSize = SizeUtils.spToPx(13);
    int signColor = Color.parseColor("#303030");
    int integerSize = SizeUtils.spToPx(17);
    int integerColor = Color.parseColor("#303030");
    int dotSize = SizeUtils.spToPx(13);
    int dotColor = Color.parseColor("#303030");
    int decSize = SizeUtils.spToPx(13);
    int decColor = Color.parseColor("#303030");

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_price_view, this);
        signView = findViewById(R.id.sign);
        integerView = findViewById(R.id.integer);
        dotView = findViewById(R.id.dot);
        decView = findViewById(R.id.dec);
        rootLayout = findViewById(R.id.root);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PriceView, 0, 0);

        // Sizes are read as pixel dimensions and later applied with COMPLEX_UNIT_PX, so no second
        // sp scaling happens.
        signSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_sign_size, signSize);
        signColor = typedArray.getColor(R.styleable.PriceView_sign_color, signColor);
        integerSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_integer_size, integerSize);
        integerColor = typedArray.getColor(R.styleable.PriceView_integer_color, integerColor);
        dotSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_dot_size, dotSize);
        dotColor = typedArray.getColor(R.styleable.PriceView_dot_color, dotColor);
        decSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_dec_size, decSize);
        decColor = typedArray.getColor(R.styleable.PriceView_dec_color, decColor);

        typedArray.recycle();

        signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, signSize);
        signView.setTextColor(signColor);
        integerView.setTextColor(integerColor);
        integerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, integerSize);
        dotView.setTextColor(dotColor);
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotSize);
        decView.setTextSize(TypedValue.COMPLEX_UNIT_PX, decSize);
        decView.setTextColor(decColor);

        // The root height is the largest of the integer, dot and fraction text sizes plus 3 dp of
        // padding; the sign size is not counted.
        int height = Math.max(Math.max(integerSize, dotSize), decSize);
        rootLayout.getLayoutParams().height = height + SizeUtils.dpToPx(3);

    }

    public void setValue(double value) {
        this.value = value;
        // The sign and dot are set on every call rather than in the constructor.
        signView.setText("\u00a5");
        dotView.setText(".");
        // The cast truncates toward zero, so 2.9998 shows 2 as the integer part.
        integerView.setText(String.valueOf((int) value));
        // The fraction is the total cents minus the whole yuan times 100; if 2.05 parses to 205
        // cents, this gives 205 - 200 = 5.
        int dec = (int) (PriceUtils.parseYuanToCents("" + value) - (int) value * 100);
        if (dec < 10) {
            // Single-digit cents are zero-padded, so 5 shows as 05.
            decView.setText("0" + dec);
        } else {
            decView.setText(String.valueOf(dec));
        }
    }

    public void setValueInCent(long value) {
        // Dividing by 100.0 keeps the fraction, e.g. 997 cents becomes 9.97.
        setValue(value / 100.0);
    }

    public double getValue() {
        return value;
    }
}
