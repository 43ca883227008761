package com.yy.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for long message bodies: the text scrolls when it does not fit.
 */
public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        this(context, null);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(android.text.method.ScrollingMovementMethod.getInstance());
    }

    public void setMText(CharSequence text) {
        setText(text);
    }
}
