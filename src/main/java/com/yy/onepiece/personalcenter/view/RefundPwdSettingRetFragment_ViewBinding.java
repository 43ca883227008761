/*
 * Binds the result fragment's title bar, button and hint text from its layout by id, and sets them
 * to null on unbind. A lookup fails at bind time if an id is missing or the view has the wrong
 * type, and unbind may run only once.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;

/**
 * Cautions:RefundPwdSettingRetFragment.class
 * -- DO_NOT edit this file
 * -- created by ButterKnife butterknife-compiler
 */
public class RefundPwdSettingRetFragment_ViewBinding implements Unbinder {
  private RefundPwdSettingRetFragment target;

  @UiThread
  public RefundPwdSettingRetFragment_ViewBinding(RefundPwdSettingRetFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.stvNext = Utils.findRequiredViewAsType(source, R.id.stvNext, "field 'stvNext'", ShapeTextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPwdSettingRetFragment target = this.target;
    // Throws on a repeated unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stvNext = null;
    target.tvHint = null;
  }
}
