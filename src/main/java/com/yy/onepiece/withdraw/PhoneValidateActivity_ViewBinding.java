/*
 * ButterKnife binding for PhoneValidateActivity. The constructor looks up each annotated view in
 * the source hierarchy, stores it in the activity's fields, and routes clicks on the code-request
 * and confirm views to onViewClicked through debouncing listeners. unbind clears those fields and
 * removes the listeners. Each lookup is required, so a missing id or a view of the wrong type
 * makes the constructor throw.
 */
package com.yy.onepiece.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class PhoneValidateActivity_ViewBinding implements Unbinder {
  private PhoneValidateActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's own field has
   * been nulled.
   */
  private View viewGetIdentifyingCode;

  private View viewOk;

  @UiThread
  public PhoneValidateActivity_ViewBinding(final PhoneValidateActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_identifying_code, "field 'tvGetIdentifyingCode' and method 'onViewClicked'");
    target.tvGetIdentifyingCode = Utils.castView(view, R.id.tv_get_identifying_code, "field 'tvGetIdentifyingCode'", TextView.class);
    viewGetIdentifyingCode = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewOk = view;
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
    PhoneValidateActivity target = this.target;
    // A second unbind call throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCode = null;
    // Nulling this field is what makes the activity's countdown callback stop touching the label.
    target.tvGetIdentifyingCode = null;
    target.tvPhone = null;
    target.tvOk = null;

    // The listeners are removed through the stored views, because the activity fields pointing at
    // the same views are already null at this point.
    viewGetIdentifyingCode.setOnClickListener(null);
    viewGetIdentifyingCode = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
