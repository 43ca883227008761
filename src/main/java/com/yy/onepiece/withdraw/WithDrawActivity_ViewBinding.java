/*
 * ButterKnife binding for WithDrawActivity. The constructor fills each annotated view field from
 * the source hierarchy. It also puts a debouncing click listener on the delete, withdraw-all,
 * withdraw, rule and layout_zhifubao views, each forwarding to onViewClicked. unbind reverses both
 * steps. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type there, makes the constructor throw.
 */
package com.yy.onepiece.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * There is one field per clicked view, kept so unbind can remove the listener after the
   * activity's fields are nulled.
   */
  private View viewBtnDelete;

  private View viewBtnWithdraw;

  private View viewTvWithdrawAll;

  private View viewTvRule;

  private View viewLayoutZhifubao;

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    // Reused for each clicked view: the view is found once, cast into the activity field, and then
    // given its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvWithdrawValue = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_value, "field 'tvWithdrawValue'", TextView.class);
    target.tvRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_renminbi, "field 'tvRenminbi'", TextView.class);
    target.etWithdrawValue = Utils.findRequiredViewAsType(source, R.id.et_withdraw_value, "field 'etWithdrawValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    viewBtnDelete = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWithdrawableValue = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_value, "field 'tvWithdrawableValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    viewTvWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", RelativeLayout.class);
    viewBtnWithdraw = view;
    // The withdraw button also gets this listener, but onViewClicked has no case for btn_withdraw,
    // so this click does nothing there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLockFansTip = Utils.findRequiredViewAsType(source, R.id.tv_lock_fans_tips, "field 'tvLockFansTip'", TextView.class);
    // Only a method is bound to this id, so the view is found but not cast or stored on the
    // activity; viewLayoutZhifubao is its only reference.
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "method 'onViewClicked'");
    viewLayoutZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAccount = null;
    target.tvWithdrawValue = null;
    target.tvRenminbi = null;
    target.etWithdrawValue = null;
    target.btnDelete = null;
    target.tvWithdrawableValue = null;
    target.tvWithdrawAll = null;
    target.btnWithdraw = null;
    target.tvRule = null;
    target.tvLockFansTip = null;

    // The listeners are removed through the stored views, because the matching activity fields
    // were already set to null above.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewTvWithdrawAll.setOnClickListener(null);
    viewTvWithdrawAll = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewLayoutZhifubao.setOnClickListener(null);
    viewLayoutZhifubao = null;
  }
}
