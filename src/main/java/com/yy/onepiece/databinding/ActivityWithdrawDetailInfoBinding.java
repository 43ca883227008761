package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the withdraw detail screen, filled by the Impl from its bindings array.
 */
public abstract class ActivityWithdrawDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout layoutErrorInfo;

  @NonNull
  public final com.yy.common.ui.widget.SimpleTitleBar titlebar;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvErrorInfo;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTransactionFee;

  @NonNull
  public final android.widget.TextView tvValues;

  @NonNull
  public final com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView leftAndRightTextView;

  @NonNull
  public final android.widget.TextView tvWithdrawStatus;

  protected ActivityWithdrawDetailInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout layoutErrorInfo,
      com.yy.common.ui.widget.SimpleTitleBar titlebar,
      android.widget.TextView tvAccount,
      android.widget.TextView tvErrorInfo,
      android.widget.TextView tvTime,
      android.widget.TextView tvTransactionFee,
      android.widget.TextView tvValues,
      com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView leftAndRightTextView,
      android.widget.TextView tvWithdrawStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutErrorInfo = layoutErrorInfo;
    this.titlebar = titlebar;
    this.tvAccount = tvAccount;
    this.tvErrorInfo = tvErrorInfo;
    this.tvTime = tvTime;
    this.tvTransactionFee = tvTransactionFee;
    this.tvValues = tvValues;
    this.leftAndRightTextView = leftAndRightTextView;
    this.tvWithdrawStatus = tvWithdrawStatus;
  }
}
