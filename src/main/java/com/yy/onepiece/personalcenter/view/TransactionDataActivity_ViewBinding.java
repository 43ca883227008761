/*
 * Binds the views of an inflated transaction-data layout into a TransactionDataActivity and hooks
 * a click on the record row to the activity's onViewClicked(). The constructor does every lookup
 * at once, so a missing id or wrong view type fails during binding rather than later. unbind()
 * reverses the work: it clears each field and the row's listener, and it may run only once per
 * binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class TransactionDataActivity_ViewBinding implements Unbinder {
  private TransactionDataActivity target;

  /**
   * Kept so unbind() can detach the click listener from the same row view after the activity's
   * field has been cleared.
   */
  private View viewLayoutTransactionRecord;

  @UiThread
  public TransactionDataActivity_ViewBinding(final TransactionDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_transaction_record, "field 'layoutTransactionRecord' and method 'onViewClicked'");
    target.layoutTransactionRecord = Utils.castView(view, R.id.layout_transaction_record, "field 'layoutTransactionRecord'", RelativeLayout.class);
    viewLayoutTransactionRecord = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so the
    // activity's handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    target.tvStatisticalRules = Utils.findRequiredView(source, R.id.tvStatisticalRules, "field 'tvStatisticalRules'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.rvTransactionRecord = Utils.findRequiredViewAsType(source, R.id.rvTransactionRecord, "field 'rvTransactionRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDataActivity target = this.target;
    // A second unbind() throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTransactionRecord = null;

    target.tvStatisticalRules = null;
    target.titleBar = null;
    target.rvTransactionRecord = null;

    // The listener is removed so the row no longer calls back into the activity after unbinding.
    viewLayoutTransactionRecord.setOnClickListener(null);
    viewLayoutTransactionRecord = null;
  }
}
