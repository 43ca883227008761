/*
 * Is an EditText that keeps the keyboard's action key available while multi-line and swallows
 * failures from long press. It also hides any Throwable raised by a long click.
 */
package com.yy.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MultiLineActionEditText extends EditText {

    public MultiLineActionEditText(Context context) {
        super(context);
    }

    public MultiLineActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiLineActionEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    public boolean performLongClick() {
        // Any Throwable from the default long-press handling is caught and reported as an
        // unhandled click (false).
        try {
            return super.performLongClick();
        } catch (Throwable t) {
            //忽略长按时抛出的异常
            return false;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outInAttrs) {
        InputConnection ic = super.onCreateInputConnection(outInAttrs);
        // Multi-line text views set IME_FLAG_NO_ENTER_ACTION by default; clearing it after the
        // superclass fills outInAttrs lets the input method show the configured action instead of
        // only a newline key.
        outInAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return ic;
    }
}
