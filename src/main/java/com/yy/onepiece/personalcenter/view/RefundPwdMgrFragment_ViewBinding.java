/*
 * Binds the refund-password screen's title bar, delete button and change/recover item to the
 * fragment's fields. Each lookup is required and type-checked, and no click listeners are attached
 * here. unbind nulls the three fields, and a second call throws IllegalStateException.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;

public class RefundPwdMgrFragment_ViewBinding implements Unbinder {
  private RefundPwdMgrFragment target;

  @UiThread
  public RefundPwdMgrFragment_ViewBinding(RefundPwdMgrFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.stvDelPwd = Utils.findRequiredViewAsType(source, R.id.stvDelPwd, "field 'stvDelPwd'", ShapeTextView.class);
    target.csivModifyOrFindPwd = Utils.findRequiredViewAsType(source, R.id.csivModifyOrFindPwd, "field 'csivModifyOrFindPwd'", CommonSettingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPwdMgrFragment target = this.target;
    // A null target means unbind already ran, so the repeat call fails here before any fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stvDelPwd = null;
    target.csivModifyOrFindPwd = null;
  }
}
