/*
 * Looks up eight views in a source view hierarchy, stores each in the matching field of a
 * RefundPwdVerificationCodeFragment, and clears those fields again on unbind. The constructor does
 * every lookup at once. Each required lookup throws an exception naming the field if the id is
 * missing or the view has another type. unbind may run only once per instance: it nulls the stored
 * target and throws on any later call.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

public class RefundPwdVerificationCodeFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind. A null here marks the bindings as already
   * cleared.
   */
  private RefundPwdVerificationCodeFragment target;

  @UiThread
  public RefundPwdVerificationCodeFragment_ViewBinding(RefundPwdVerificationCodeFragment target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, 2131299832, "field 'titleBar'", SimpleTitleBar.class);
    target.stvNext = Utils.findRequiredViewAsType(source, R.id.stvNext, "field 'stvNext'", ShapeTextView.class);
    target.tvPhoneNumHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumHint, "field 'tvPhoneNumHint'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, R.id.stvTime, "field 'stvTime'", ShapeTextView.class);
    target.tvVerificationCodeHint = Utils.findRequiredViewAsType(source, R.id.tvVerificationCodeHint, "field 'tvVerificationCodeHint'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    target.nkl = Utils.findRequiredViewAsType(source, R.id.nkl, "field 'nkl'", NumberKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field. The fields below can still be
    // reset, while any later call to unbind sees null and throws.
    RefundPwdVerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stvNext = null;
    target.tvPhoneNumHint = null;
    target.tvPhoneNum = null;
    target.stvTime = null;
    target.tvVerificationCodeHint = null;
    target.etVerificationCode = null;
    target.nkl = null;
  }
}
