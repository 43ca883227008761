/*
 * Callback that receives an EditText so an on-screen keyboard can retarget it.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.widget.EditText;

public interface IUpdateInputView {

    void onUpdateInputView(EditText inputView);
}
