/*
 * Binds the seven views of the transaction-detail layout into a TransactionDetailActivity's
 * fields, each with a required, type-checked lookup that fails at bind time if the id is missing
 * or has the wrong class. unbind() clears those same fields and may run only once per binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; null after unbind().
   */
  private TransactionDetailActivity target;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a SimpleTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.tvTransactionStatus = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'tvTransactionStatus'", TextView.class);
    target.tvTransactionValues = Utils.findRequiredViewAsType(source, R.id.tv_transaction_values, "field 'tvTransactionValues'", TextView.class);
    target.tvTranscationTime = Utils.findRequiredViewAsType(source, R.id.tv_transcation_time, "field 'tvTranscationTime'", TextView.class);
    target.layoutRelateSeq = Utils.findRequiredViewAsType(source, R.id.layout_relate_seq, "field 'layoutRelateSeq'", ViewGroup.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    target.tvRelateSeq = Utils.findRequiredViewAsType(source, R.id.tv_relate_seq, "field 'tvRelateSeq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // A repeated unbind() throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.titleBar = null;
    target.tvTransactionStatus = null;
    target.tvTransactionValues = null;
    target.tvTranscationTime = null;
    target.layoutRelateSeq = null;
    target.btnCopy = null;
    target.tvRelateSeq = null;
  }
}
