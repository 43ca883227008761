/*
 * Gives all three TextWatcher methods empty defaults, so an implementer overrides only the one it
 * needs, such as afterTextChanged.
 */
package com.yy.common.util;

import android.text.Editable;
import android.text.TextWatcher;

public interface DefaultTextWatcher extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    default void afterTextChanged(Editable s) {

    }
}
