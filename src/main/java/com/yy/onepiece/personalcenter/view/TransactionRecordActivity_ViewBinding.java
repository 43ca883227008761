/*
 * Binds the nine views of the transaction-record layout into a TransactionRecordActivity's fields,
 * so that the activity's onCreate can use the title bar, list, refresh frame, summary labels and
 * empty view. Each lookup is required, so a missing id fails at bind time. unbind() nulls every
 * one of those fields and may run only once per binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout;
import com.yy.onepiece.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; set to null by the first unbind().
   */
  private TransactionRecordActivity target;

  @UiThread
  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.srlSelectedTime = Utils.findRequiredViewAsType(source, R.id.srlSelectedTime, "field 'srlSelectedTime'", ShapeRelativeLayout.class);
    target.tvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tvSelectedTime, "field 'tvSelectedTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    // The refresh frame must be a PtrFrameLayout because the activity calls refreshComplete() and
    // setPtrHandler on it.
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.mPtrLayout, "field 'mPtrLayout'", PtrFrameLayout.class);
    target.tvTranSuccessValue = Utils.findRequiredViewAsType(source, R.id.tvTranSuccessValue, "field 'tvTranSuccessValue'", TextView.class);
    target.tvRefundValue = Utils.findRequiredViewAsType(source, R.id.tvRefundValue, "field 'tvRefundValue'", TextView.class);
    target.tvServiceChargeValue = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeValue, "field 'tvServiceChargeValue'", TextView.class);
    // Looked up without a type check because the activity only changes the empty view's
    // visibility.
    target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionRecordActivity target = this.target;
    // A repeated unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.srlSelectedTime = null;
    target.tvSelectedTime = null;
    target.listView = null;
    // After this, the activity's refresh timeout and refresh callbacks see a null frame, and only
    // the offline path checks for it.
    target.mPtrLayout = null;
    target.tvTranSuccessValue = null;
    target.tvRefundValue = null;
    target.tvServiceChargeValue = null;
    target.llEmpty = null;
  }
}
