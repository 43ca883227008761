/*
 * Connects SMSDownVerificationActivity's view fields to views found in a source view and sends
 * clicks on five of them to the activity's onViewClicked. The constructor looks up each view by id
 * and casts it where the field has a narrower type. It keeps its own reference to each clickable
 * view and gives each one a DebouncingOnClickListener. unbind undoes all of this once: it clears
 * the activity's fields, removes the listeners through the kept references and drops those
 * references.
 */
package com.yy.onepiece.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class SMSDownVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SMSDownVerificationActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after it has nulled
   * the activity's fields.
   */
  private View confirmBtnView;

  private View reqTokenBtnView;

  private View notReceiveHintView;

  private View securityCenterView;

  private View hwTokenView;

  @UiThread
  public SMSDownVerificationActivity_ViewBinding(final SMSDownVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the string only names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.sms_auth_token_title_bar, "field 'mTitleBar'", SimpleTitleBar.class);
    target.mInputErrorHint = Utils.findRequiredViewAsType(source, R.id.sms_auth_token_error_hint_text, "field 'mInputErrorHint'", TextView.class);
    // Clickable views are found and cast in two steps, so one reference serves both the typed
    // field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.sms_auth_token_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.sms_auth_token_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // All five listeners forward to the same onViewClicked, which must tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHint = Utils.findRequiredViewAsType(source, R.id.sms_auth_token_hint, "field 'mHint'", TextView.class);
    target.mInputToken = Utils.findRequiredViewAsType(source, R.id.sms_auth_token_edit_text, "field 'mInputToken'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sms_verification_req_token_btn, "field 'mReqSMSTokenBtn' and method 'onViewClicked'");
    target.mReqSMSTokenBtn = Utils.castView(view, R.id.sms_verification_req_token_btn, "field 'mReqSMSTokenBtn'", Button.class);
    reqTokenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_auth_token_not_receive_hint_text, "field 'mGoToSendSMS' and method 'onViewClicked'");
    target.mGoToSendSMS = Utils.castView(view, R.id.sms_auth_token_not_receive_hint_text, "field 'mGoToSendSMS'", TextView.class);
    notReceiveHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_auth_token_go_to_security_center, "field 'mGoToSecurityCenter' and method 'onViewClicked'");
    // The field is typed as plain View, so no cast is needed.
    target.mGoToSecurityCenter = view;
    securityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_auth_token_go_to_hw_token, "field 'mGoToHWTokenVerification' and method 'onViewClicked'");
    target.mGoToHWTokenVerification = view;
    hwTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Not clickable, so it gets no listener and no kept reference.
    target.mOtherVerificationArea = Utils.findRequiredView(source, R.id.sms_auth_token_other_verification_area, "field 'mOtherVerificationArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSDownVerificationActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of running on an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInputErrorHint = null;
    target.mConfirmBtn = null;
    target.mHint = null;
    target.mInputToken = null;
    target.mReqSMSTokenBtn = null;
    target.mGoToSendSMS = null;
    target.mGoToSecurityCenter = null;
    target.mGoToHWTokenVerification = null;
    target.mOtherVerificationArea = null;

    // Listeners are removed through the kept references because the activity's fields were nulled
    // just above.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    reqTokenBtnView.setOnClickListener(null);
    reqTokenBtnView = null;
    notReceiveHintView.setOnClickListener(null);
    notReceiveHintView = null;
    securityCenterView.setOnClickListener(null);
    securityCenterView = null;
    hwTokenView.setOnClickListener(null);
    hwTokenView = null;
  }
}
