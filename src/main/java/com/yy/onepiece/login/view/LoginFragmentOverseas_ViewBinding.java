/*
 * Binds the login fragment's views from a root view into its fields by resource id, and sends taps
 * on ten of them to the fragment's single onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which filters out rapid repeated clicks. The constructor does all
 * lookups in one pass. Any missing id or wrong view type makes it throw, so a successful
 * construction means every field and every listener is set. unbind then undoes both: it nulls the
 * fragment's fields and detaches each listener. It may be called only once per binding.
 */
package com.yy.onepiece.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.EasyClearEditText;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;

public class LoginFragmentOverseas_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. unbind sets this to null, and that is how a repeated unbind call is
   * detected.
   */
  private LoginFragmentOverseas target;

  /**
   * These ten fields each keep a clickable view so unbind can detach its listener. The back,
   * phone, account, more, return and brand-introduce views are referenced only here, because the
   * fragment has no field for them.
   */
  private View loginBtnView;

  private View backView;

  private View moreView;

  private View accountInputView;

  private View returnView;

  private View findPwdView;

  private View accountView;

  private View phoneView;

  private View weChatLoginView;

  private View brandIntroduceView;

  /**
   * Runs on the UI thread with source as the fragment's root view. Each required lookup throws if
   * the id is absent, and its quoted description names the field or method in that error.
   */
  @UiThread
  public LoginFragmentOverseas_ViewBinding(final LoginFragmentOverseas target, View source) {
    this.target = target;

    View view;
    // Looking up the view and then casting it gives one view both a typed field and a click
    // listener. castView fails if the view is not an EasyClearEditText.
    view = Utils.findRequiredView(source, R.id.edit_account, "field 'mAccountInput' and method 'onViewClicked'");
    target.mAccountInput = Utils.castView(view, R.id.edit_account, "field 'mAccountInput'", EasyClearEditText.class);
    accountInputView = view;
    // Every listener calls the same onViewClicked and passes the tapped view, so that method can
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPasswordInput'", EasyClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginStatusText = Utils.findRequiredViewAsType(source, R.id.text_login_status, "field 'mLoginStatusText'", TextView.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.text_find_pwd, "field 'mFindPwd' and method 'onViewClicked'");
    target.mFindPwd = Utils.castView(view, R.id.text_find_pwd, "field 'mFindPwd'", TextView.class);
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.icon_user_head, "field 'mUserHeadImg'", CircleImageView.class);
    target.mLoginContainer = Utils.findRequiredView(source, R.id.login_container, "field 'mLoginContainer'");
    target.mLoginMainPage = Utils.findRequiredViewAsType(source, R.id.login_main, "field 'mLoginMainPage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'viewWeChatLogin' and method 'onViewClicked'");
    // No cast here: viewWeChatLogin receives the plain View.
    target.viewWeChatLogin = view;
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgreePolicy = Utils.findRequiredViewAsType(source, R.id.cbAgreePolicy, "field 'cbAgreePolicy'", CheckBox.class);
    target.tvAgreePolicy = Utils.findRequiredViewAsType(source, R.id.tvAgreePolicy, "field 'tvAgreePolicy'", TextView.class);
    target.cbAgreePolicyMain = Utils.findRequiredViewAsType(source, R.id.cbAgreePolicy_main, "field 'cbAgreePolicyMain'", CheckBox.class);
    target.tvAgreePolicyMain = Utils.findRequiredViewAsType(source, R.id.tvAgreePolicy_main, "field 'tvAgreePolicyMain'", TextView.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
    target.loginAcount = Utils.findRequiredViewAsType(source, R.id.login_acount, "field 'loginAcount'", LinearLayout.class);
    target.barCointainer = Utils.findRequiredViewAsType(source, R.id.bar_cointainer, "field 'barCointainer'", FrameLayout.class);
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.third_party_login_tip_area, "field 'llOtherLogin'", LinearLayout.class);
    // The three space views are bound as plain View with no type check.
    target.spaceOne = Utils.findRequiredView(source, R.id.space_one, "field 'spaceOne'");
    target.spaceTwo = Utils.findRequiredView(source, R.id.space_two, "field 'spaceTwo'");
    target.spaceThree = Utils.findRequiredView(source, R.id.space_three, "field 'spaceThree'");
    // From here on, views are bound only for their clicks. This binding's fields hold the only
    // references to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_acount, "method 'onViewClicked'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_brand_introduce, "method 'onViewClicked'");
    brandIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work. A second unbind therefore
    // finds null and throws instead of detaching everything twice.
    LoginFragmentOverseas target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into this view tree. Afterwards those
    // fields are null until a new binding fills them.
    target.mAccountInput = null;
    target.mPasswordInput = null;
    target.mLoginBtn = null;
    target.mLoginStatusText = null;
    target.mLoadingBar = null;
    target.mFindPwd = null;
    target.mUserHeadImg = null;
    target.mLoginContainer = null;
    target.mLoginMainPage = null;
    target.viewWeChatLogin = null;
    target.cbAgreePolicy = null;
    target.tvAgreePolicy = null;
    target.cbAgreePolicyMain = null;
    target.tvAgreePolicyMain = null;
    target.llPolicy = null;
    target.loginAcount = null;
    target.barCointainer = null;
    target.llOtherLogin = null;
    target.spaceOne = null;
    target.spaceTwo = null;
    target.spaceThree = null;

    // Each anonymous listener holds target, so detaching them releases it. None of these views can
    // be null here, because the constructor either set all ten or threw.
    accountInputView.setOnClickListener(null);
    accountInputView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    brandIntroduceView.setOnClickListener(null);
    brandIntroduceView = null;
  }
}
