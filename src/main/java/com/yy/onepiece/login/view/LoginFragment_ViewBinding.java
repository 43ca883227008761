/*
 * Connects LoginFragment's layout to its fields and clicks. The constructor finds each required
 * view in source, assigns it to the fragment, and gives nine views a debouncing listener that
 * forwards to onViewClicked. unbind undoes this by nulling the fragment's fields and removing
 * those listeners, and it may run only once.
 */
package com.yy.onepiece.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.EasyClearEditText;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are gone, and a further unbind throws.
   */
  private LoginFragment target;

  /**
   * These nine fields keep the click sources so unbind can detach their listeners after the
   * fragment's own fields are nulled; the Sina view has no fragment field at all.
   */
  private View viewEditAccount;

  private View viewBtnBack;

  private View viewBtnLogin;

  private View viewBtnRegister;

  private View viewTextFindPwd;

  private View viewWechatLogin;

  private View viewQqLogin;

  private View viewIvMore;

  private View viewSinaLogin;

  /**
   * Runs on the UI thread after the layout is inflated; findRequiredView throws if an id is
   * missing, and the description string names the field and method in that error.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The account field is both a bound field and a click source, so it is found as a View, cast
    // to its type and kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_account, "field 'mAccountInput' and method 'onViewClicked'");
    target.mAccountInput = Utils.castView(view, R.id.edit_account, "field 'mAccountInput'", EasyClearEditText.class);
    viewEditAccount = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // double tap on login fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password field is bound only as a field and gets no click listener.
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPasswordInput'", EasyClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.btn_back, "field 'mCloseBtn'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", TextView.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoginStatusText = Utils.findRequiredViewAsType(source, R.id.text_login_status, "field 'mLoginStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterEntry' and method 'onViewClicked'");
    target.mRegisterEntry = Utils.castView(view, R.id.btn_register, "field 'mRegisterEntry'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.text_find_pwd, "field 'mFindPwd' and method 'onViewClicked'");
    target.mFindPwd = Utils.castView(view, R.id.text_find_pwd, "field 'mFindPwd'", TextView.class);
    viewTextFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.icon_user_head, "field 'mUserHeadImg'", CircleImageView.class);
    // The two containers are bound as plain View, so no cast is needed.
    target.mLoginContainer = Utils.findRequiredView(source, R.id.login_container, "field 'mLoginContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.login_center_box, "field 'mBottomContainer'");
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'viewWeChatLogin' and method 'onViewClicked'");
    target.viewWeChatLogin = view;
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'viewQQLogin' and method 'onViewClicked'");
    target.viewQQLogin = view;
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutMoreLogin = Utils.findRequiredView(source, R.id.third_party_login, "field 'layoutMoreLogin'");
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Sina button is looked up only for its click, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.sina_login, "method 'onViewClicked'");
    viewSinaLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this.target first, so a repeated call fails at once with the exception; fragment code
   * that runs after this sees null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountInput = null;
    target.mPasswordInput = null;
    target.mCloseBtn = null;
    target.mLoginBtn = null;
    target.mLoginStatusText = null;
    target.mRegisterEntry = null;
    target.mLoadingBar = null;
    target.mFindPwd = null;
    target.mUserHeadImg = null;
    target.mLoginContainer = null;
    target.mBottomContainer = null;
    target.viewWeChatLogin = null;
    target.viewQQLogin = null;
    target.layoutMoreLogin = null;
    target.ivMore = null;

    // Listeners are removed through the kept references, because the fragment's fields were just
    // set to null.
    viewEditAccount.setOnClickListener(null);
    viewEditAccount = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTextFindPwd.setOnClickListener(null);
    viewTextFindPwd = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewSinaLogin.setOnClickListener(null);
    viewSinaLogin = null;
  }
}
