/*
 * Binds SMSUpVerificationActivity's nine view fields from a source view and forwards clicks on
 * four of them to its onViewClicked. The constructor looks up each required view, casts it to
 * TextView where the field needs that type, and attaches a DebouncingOnClickListener while keeping
 * its own reference to the view. unbind may run only once: it nulls the activity's fields, then
 * removes the listeners through the kept references.
 */
package com.yy.onepiece.login.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class SMSUpVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SMSUpVerificationActivity target;

  /**
   * These references outlive the activity's fields so listener removal still works in unbind.
   */
  private View sendSmsBtnView;

  private View confirmSendBtnView;

  private View securityCenterView;

  private View hwTokenView;

  @UiThread
  public SMSUpVerificationActivity_ViewBinding(final SMSUpVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the layout lacks the id or has a
    // view of another class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.sms_send_token_title_bar, "field 'mTitleBar'", SimpleTitleBar.class);
    target.mSendToTextView = Utils.findRequiredViewAsType(source, R.id.sms_send_to_text, "field 'mSendToTextView'", TextView.class);
    target.mSendContentTextView = Utils.findRequiredViewAsType(source, R.id.sms_send_content_text, "field 'mSendContentTextView'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.sms_send_token_hint_text, "field 'mHint'", TextView.class);
    // Found once, then cast for the typed field and kept untyped for later listener removal.
    view = Utils.findRequiredView(source, R.id.sms_send_token_btn, "field 'mGoToSendSMSBtn' and method 'onViewClicked'");
    target.mGoToSendSMSBtn = Utils.castView(view, R.id.sms_send_token_btn, "field 'mGoToSendSMSBtn'", TextView.class);
    sendSmsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_send_token_confirm, "field 'mConfirmSendBtn' and method 'onViewClicked'");
    target.mConfirmSendBtn = Utils.castView(view, R.id.sms_send_token_confirm, "field 'mConfirmSendBtn'", TextView.class);
    confirmSendBtnView = view;
    // The confirm view's clicks go through the same onViewClicked, which sorts the four views by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_send_token_go_to_security_center, "field 'mGoToSecurityCenter' and method 'onViewClicked'");
    // A plain View field needs no cast.
    target.mGoToSecurityCenter = view;
    securityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_send_token_go_to_hw_token, "field 'mGoToHWTokenVerification' and method 'onViewClicked'");
    target.mGoToHWTokenVerification = view;
    hwTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container only changes visibility, so it has no listener and no kept reference.
    target.mOtherVerificationArea = Utils.findRequiredView(source, R.id.sms_send_token_other_verification_area, "field 'mOtherVerificationArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSUpVerificationActivity target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSendToTextView = null;
    target.mSendContentTextView = null;
    target.mHint = null;
    target.mGoToSendSMSBtn = null;
    target.mConfirmSendBtn = null;
    target.mGoToSecurityCenter = null;
    target.mGoToHWTokenVerification = null;
    target.mOtherVerificationArea = null;

    // The kept references are used because the activity's fields were nulled just above.
    sendSmsBtnView.setOnClickListener(null);
    sendSmsBtnView = null;
    confirmSendBtnView.setOnClickListener(null);
    confirmSendBtnView = null;
    securityCenterView.setOnClickListener(null);
    securityCenterView = null;
    hwTokenView.setOnClickListener(null);
    hwTokenView = null;
  }
}
