/*
 * Wires SetPasswordActivity's annotated fields to the views in its layout and routes the three
 * clickable views into its onViewClicked, which tells them apart by view id. The constructor must
 * run on the UI thread before any field is used. unbind reverses every step and may be called only
 * once.
 */
package com.yy.onepiece.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SetPasswordActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View confirmBtnView;

  private View visibleIconView;

  private View visibleIconConfView;

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // that drops a view fails at bind time instead of later on a null field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.login_set_pwd_title_bar, "field 'mTitleBar'", SimpleTitleBar.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.mobile_phone_num_login_number_text, "field 'mInputPassword'", EditText.class);
    target.mInputPasswordConf = Utils.findRequiredViewAsType(source, R.id.mobile_phone_num_login_number_text_conf, "field 'mInputPasswordConf'", EditText.class);
    // The view is found once as a plain View and then cast for the field, so the same instance
    // gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.mobile_phone_num_login_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.mobile_phone_num_login_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap on the button
    // cannot register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_is_visible, "field 'mVisibleIcon' and method 'onViewClicked'");
    target.mVisibleIcon = Utils.castView(view, R.id.set_password_is_visible, "field 'mVisibleIcon'", RecycleImageView.class);
    visibleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_is_visible_con, "field 'mVisibleIconConf' and method 'onViewClicked'");
    target.mVisibleIconConf = Utils.castView(view, R.id.set_password_is_visible_con, "field 'mVisibleIconConf'", RecycleImageView.class);
    visibleIconConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mInputPassword = null;
    target.mInputPasswordConf = null;
    target.mConfirmBtn = null;
    target.mVisibleIcon = null;
    target.mVisibleIconConf = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // stop holding it through target.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    visibleIconView.setOnClickListener(null);
    visibleIconView = null;
    visibleIconConfView.setOnClickListener(null);
    visibleIconConfView = null;
  }
}
