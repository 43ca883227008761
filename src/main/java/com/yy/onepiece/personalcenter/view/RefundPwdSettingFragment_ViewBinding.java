/*
 * Binds the fragment's seven view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each view by id and casts it to the field's type. Unbind sets the same
 * fields to null so the fragment holds no view references afterwards, and it may run only once per
 * binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.NumberKeyboardLayout;

/**
 * Cautions:RefundPwdSettingFragment.class
 * -- DO_NOT edit this file
 * -- created by ButterKnife butterknife-compiler
 */
public class RefundPwdSettingFragment_ViewBinding implements Unbinder {
  private RefundPwdSettingFragment target;

  @UiThread
  public RefundPwdSettingFragment_ViewBinding(RefundPwdSettingFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.stvNext = Utils.findRequiredViewAsType(source, R.id.stvNext, "field 'stvNext'", ShapeTextView.class);
    target.tvRefundPwdHint = Utils.findRequiredViewAsType(source, R.id.tvRefundPwdHint, "field 'tvRefundPwdHint'", TextView.class);
    target.rvPwdFirst = Utils.findRequiredViewAsType(source, R.id.rvPwdFirst, "field 'rvPwdFirst'", RecyclerView.class);
    target.rvPwdSecond = Utils.findRequiredViewAsType(source, R.id.rvPwdSecond, "field 'rvPwdSecond'", RecyclerView.class);
    target.tvRefundPwdHeadHint = Utils.findRequiredViewAsType(source, R.id.tvRefundPwdHeadHint, "field 'tvRefundPwdHeadHint'", TextView.class);
    target.nkl = Utils.findRequiredViewAsType(source, R.id.nkl, "field 'nkl'", NumberKeyboardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPwdSettingFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stvNext = null;
    target.tvRefundPwdHint = null;
    target.rvPwdFirst = null;
    target.rvPwdSecond = null;
    target.tvRefundPwdHeadHint = null;
    target.nkl = null;
  }
}
