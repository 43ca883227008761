/*
 * Butter Knife binding that assigns each of the popup's twelve @BindView fields from the inflated
 * view and nulls them on unbind. Each lookup is required, so a layout missing any of these ids
 * throws while binding instead of leaving a null field for later. The type-checked lookups also
 * fail if a view has an unexpected class, such as a layoutNumKeyboard that is not a
 * NumberKeyboardLayout. After unbind, the popup's view fields are null, so code such as show,
 * which checks llRetHint and llInput for null, skips them while unbound.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.NumberKeyboardLayout;

public class RefundKeyboardPwdFramePopup_ViewBinding implements Unbinder {
  private RefundKeyboardPwdFramePopup target;

  @UiThread
  public RefundKeyboardPwdFramePopup_ViewBinding(RefundKeyboardPwdFramePopup target, View source) {
    this.target = target;

    // mask, llInput, llRetHint and rlForgetPwd are plain Views, so only their presence is checked,
    // not their class.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.llInput = Utils.findRequiredView(source, R.id.llInput, "field 'llInput'");
    target.llRetHint = Utils.findRequiredView(source, R.id.llRetHint, "field 'llRetHint'");
    target.rlForgetPwd = Utils.findRequiredView(source, R.id.rlForgetPwd, "field 'rlForgetPwd'");
    target.tvXiaoerHint = Utils.findRequiredViewAsType(source, R.id.tvXiaoerHint, "field 'tvXiaoerHint'", TextView.class);
    target.layoutNumKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutNumKeyboard, "field 'layoutNumKeyboard'", NumberKeyboardLayout.class);
    target.rvPwd = Utils.findRequiredViewAsType(source, R.id.rvPwd, "field 'rvPwd'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.ivHintClose = Utils.findRequiredViewAsType(source, R.id.ivHintClose, "field 'ivHintClose'", ImageView.class);
    target.ivForgetHint = Utils.findRequiredViewAsType(source, R.id.ivForgetHint, "field 'ivForgetHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundKeyboardPwdFramePopup target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mask = null;
    target.llInput = null;
    target.llRetHint = null;
    target.rlForgetPwd = null;
    target.tvXiaoerHint = null;
    target.layoutNumKeyboard = null;
    target.rvPwd = null;
    target.ivClose = null;
    target.tvForgetPwd = null;
    target.tvHint = null;
    target.ivHintClose = null;
    target.ivForgetHint = null;
  }
}
