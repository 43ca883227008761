/*
 * Butter Knife binding for WithdrawDetailActivity. The constructor looks up the activity's views
 * in source, assigns them to its fields and wires tv_finish clicks to onViewClicked; unbind clears
 * them again. The title bar and the finish button are required and throw if absent. The account,
 * value, fee and error text views are optional and may be left null.
 */
package com.yy.onepiece.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private WithdrawDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the finish button.
   */
  private View tvFinishView;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
    target.tvWithdrawAccount = Utils.findOptionalViewAsType(source, R.id.tv_withdraw_account, "field 'tvWithdrawAccount'", TextView.class);
    target.tvWithdrawValue = Utils.findOptionalViewAsType(source, R.id.tv_withdraw_value, "field 'tvWithdrawValue'", TextView.class);
    target.tvTransactionFee = Utils.findOptionalViewAsType(source, R.id.tv_transaction_fee, "field 'tvTransactionFee'", TextView.class);
    // The description string names both the field and the method, so a missing view reports both
    // in the exception.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvErrorInfo = Utils.findOptionalViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvWithdrawAccount = null;
    target.tvWithdrawValue = null;
    target.tvTransactionFee = null;
    target.tvFinish = null;
    target.tvErrorInfo = null;

    // Removing the listener stops the view from keeping a reference to target through the
    // anonymous listener.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
