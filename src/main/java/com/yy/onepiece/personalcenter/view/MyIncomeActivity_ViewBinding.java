/*
 * Binds the income screen's views from a source view into fields of a MyIncomeActivity and routes
 * taps on six views to its single onViewClicked(View), which tells them apart by the clicked view.
 * The constructor runs on the UI thread once the layout exists. unbind reverses it: it nulls the
 * activity's fields and detaches each listener attached here. The six clickable views are also
 * kept in fields of this binding so unbind can reach them, since three of them have no field on
 * the activity.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private MyIncomeActivity target;

  private View viewBtnWithdraw;

  private View viewLayoutDepositManage;

  private View viewLayoutWithdrawRecord;

  private View viewCommittionContainer;

  private View viewLayoutTransactionData;

  private View viewLayoutMyContracts;

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description when the id
    // is missing from the layout. A layout change that drops one of these ids therefore fails here
    // at bind time, not later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    viewBtnWithdraw = view;
    // The debouncing listener ignores a tap that arrives before the runnable it posts after the
    // previous tap has re-enabled clicks, so a quick double tap on withdraw reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAvailableWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_available_withdraw, "field 'tvAvailableWithdraw'", TextView.class);
    target.tvAvailableGuaranteeBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_guarantee_balance, "field 'tvAvailableGuaranteeBalance'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvWithdrawLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_limit, "field 'tvWithdrawLimit'", TextView.class);
    // layoutContract is bound but gets no listener; it is only a field for the activity to use.
    target.layoutContract = Utils.findRequiredViewAsType(source, R.id.layoutContract, "field 'layoutContract'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_deposit_manage, "field 'layoutDepositManage' and method 'onViewClicked'");
    target.layoutDepositManage = Utils.castView(view, R.id.layout_deposit_manage, "field 'layoutDepositManage'", ViewGroup.class);
    viewLayoutDepositManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_commition_container, "field 'committionContainer' and method 'onViewClicked'");
    target.committionContainer = Utils.castView(view, R.id.mine_commition_container, "field 'committionContainer'", RelativeLayout.class);
    viewCommittionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vCommitionTxt = Utils.findRequiredViewAsType(source, R.id.commition_show, "field 'vCommitionTxt'", TextView.class);
    // These three views have no activity field, only a click route; this reference is the only way
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.layout_withdraw_record, "method 'onViewClicked'");
    viewLayoutWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_transaction_data, "method 'onViewClicked'");
    viewLayoutTransactionData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_contracts, "method 'onViewClicked'");
    viewLayoutMyContracts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind call hit the exception above instead of
    // touching views that were already cleared.
    this.target = null;

    target.titleBar = null;
    target.btnWithdraw = null;
    target.tvAvailableWithdraw = null;
    target.tvAvailableGuaranteeBalance = null;
    target.tvDeposit = null;
    target.tvWithdrawLimit = null;
    target.layoutContract = null;
    target.layoutDepositManage = null;
    target.committionContainer = null;
    target.vCommitionTxt = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewLayoutDepositManage.setOnClickListener(null);
    viewLayoutDepositManage = null;
    viewCommittionContainer.setOnClickListener(null);
    viewCommittionContainer = null;
    viewLayoutWithdrawRecord.setOnClickListener(null);
    viewLayoutWithdrawRecord = null;
    viewLayoutTransactionData.setOnClickListener(null);
    viewLayoutTransactionData = null;
    viewLayoutMyContracts.setOnClickListener(null);
    viewLayoutMyContracts = null;
  }
}
