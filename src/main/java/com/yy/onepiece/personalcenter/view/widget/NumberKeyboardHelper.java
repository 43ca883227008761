/*
 * Wraps a NumberKeyboardLayout so the caller gets only confirm, backspace and digit events while
 * closing is handled here by hiding the layout. create sets the layout and the listener before
 * bindKeyboard runs, because bindKeyboard installs its own listener on that layout. Each event
 * reads the listener field when it fires, so a later setListener call takes effect without
 * rebinding. show makes the layout visible again after a close.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.view.View;

import com.yy.onepiece.ui.widget.NumberKeyboardLayout;

public class NumberKeyboardHelper {

    NumberKeyboardLayout keyboardLayout;
    private NumberKeyboardLayout.NumberKeyBoardListener listener;

    public static NumberKeyboardHelper create(NumberKeyboardLayout keyboardLayout, NumberKeyboardLayout.NumberKeyBoardListener listener) {
        NumberKeyboardHelper helper = new NumberKeyboardHelper();
        helper.setKeyboardLayout(keyboardLayout);
        helper.setListener(listener);
        helper.bindKeyboard();
        return helper;
    }

    private void bindKeyboard() {
        // The caller's listener is never installed on the layout directly; this inner listener
        // stands between them, and a null caller listener just drops the event.
        keyboardLayout.setInputViewAndListener(false, new NumberKeyboardLayout.NumberKeyBoardListener() {
            @Override
            public void onCloseKeyboard() {
                // Close is handled here and is not passed on to the caller's listener.
                keyboardLayout.setVisibility(View.GONE);
            }

            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onBackspace() {
                if (listener != null) {
                    listener.onBackspace();
                }
            }

            @Override
            public void onInput(int index) {
                if (listener != null) {
                    listener.onInput(index);
                }
            }
        });
    }

    public void setKeyboardLayout(NumberKeyboardLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
    }

    public void setListener(NumberKeyboardLayout.NumberKeyBoardListener listener) {
        this.listener = listener;
    }

    public void show() {
        keyboardLayout.setVisibility(View.VISIBLE);
    }
}
