/*
 * Butter Knife binding for WithdrawDetailInfoActivity. The constructor finds nine views in source
 * and assigns them to the activity's fields, and unbind sets all of them back to null. Every
 * lookup is required, so a layout missing any of these ids throws during binding. R is imported
 * from com.yy.pushsvc, so only tv_time resolves through that class, while the other lookups name
 * com.yy.onepiece.R in full.
 */
package com.yy.onepiece.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView;
import com.yy.pushsvc.R;

public class WithdrawDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; afterwards null, which makes a repeated unbind throw.
   */
  private WithdrawDetailInfoActivity target;

  @UiThread
  public WithdrawDetailInfoActivity_ViewBinding(WithdrawDetailInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvValues = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_values, "field 'tvValues'", TextView.class);
    target.tvWithdrawStatus = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_withdraw_status, "field 'tvWithdrawStatus'", TextView.class);
    target.tvTransactionFee = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_transaction_fee, "field 'tvTransactionFee'", TextView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    // Bound as a plain View with no type check, unlike the other lookups.
    target.layoutErrorInfo = Utils.findRequiredView(source, com.yy.onepiece.R.id.layout_error_info, "field 'layoutErrorInfo'");
    target.tvWithDrawType = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tvWithDrawType, "field 'tvWithDrawType'", CommonLeftAndRightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so unbinding only clears the fields.
    target.titleBar = null;
    target.tvTime = null;
    target.tvAccount = null;
    target.tvValues = null;
    target.tvWithdrawStatus = null;
    target.tvTransactionFee = null;
    target.tvErrorInfo = null;
    target.layoutErrorInfo = null;
    target.tvWithDrawType = null;
  }
}
