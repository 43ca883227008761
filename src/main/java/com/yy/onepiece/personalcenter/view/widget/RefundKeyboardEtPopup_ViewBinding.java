/*
 * Butter Knife binding that fills the popup's mask and keyboard fields from the inflated view and
 * clears them on unbind.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

public class RefundKeyboardEtPopup_ViewBinding implements Unbinder {
  private RefundKeyboardEtPopup target;

  @UiThread
  public RefundKeyboardEtPopup_ViewBinding(RefundKeyboardEtPopup target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.layoutNumKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutNumKeyboard, "field 'layoutNumKeyboard'", NumberKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundKeyboardEtPopup target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mask = null;
    target.layoutNumKeyboard = null;
  }
}
