package com.yy.common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.yy.common.R;

/**
 * An EditText with an icon at its right end while it has focus and text; a tap on the icon goes to the
 * {@link SmartIconClickListener}, by default one that clears the text.
 */
public class EasyClearEditText extends AppCompatEditText {

    public interface SmartIconClickListener {
        void onSmartIconClick(EasyClearEditText editText);
    }

    private static final SmartIconClickListener CLEAR = editText -> editText.setText("");

    public static SmartIconClickListener getDefaultSmartIconClickListener() {
        return CLEAR;
    }

    private final Drawable smartIcon;
    private SmartIconClickListener smartIconClickListener = CLEAR;

    public EasyClearEditText(Context context) {
        this(context, null);
    }

    public EasyClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EasyClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        smartIcon = ContextCompat.getDrawable(context, R.drawable.easy_clear_edit_text_icon);
        smartIcon.setBounds(0, 0, smartIcon.getIntrinsicWidth(), smartIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSmartIcon();
            }
        });
        updateSmartIcon();
    }

    public void setSmartIconClickListener(SmartIconClickListener listener) {
        this.smartIconClickListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateSmartIcon();
    }

    private void updateSmartIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = smartIcon != null && hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? smartIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == smartIcon
                && smartIcon != null && event.getX() >= getWidth() - getPaddingRight() - smartIcon.getBounds().width()) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (smartIconClickListener != null) {
                smartIconClickListener.onSmartIconClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
