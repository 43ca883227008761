/*
 * Binds SettingActivity's fields to views found in a source hierarchy and routes clicks on twelve
 * views to its onViewClicked method. The constructor looks up each view once. Views that only
 * carry a click handler are kept in private fields of this class rather than on the activity.
 * unbind reverses both steps: it nulls the activity's view fields, then detaches every stored
 * listener. It may run only once, because it throws once the target is gone.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. Its absence is what makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * This and the following view fields exist so unbind can still remove each click listener after
   * the activity's own fields are nulled, including views the activity never stores.
   */
  private View viewTitleBar;

  private View viewEnvSettingEntrance;

  private View viewLogout;

  private View viewBindPhone;

  private View viewRealName;

  private View viewFeedBack;

  private View viewContactUs;

  private View viewAboutYijian;

  private View viewCategoryPreference;

  private View viewCheckViolation;

  private View viewNotificationSetting;

  private View viewPrivacySetting;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused for each lookup in turn. Every clickable view is first found untyped and then cast
    // for its field, so a wrong widget type fails with that field named in the message.
    View view;
    view = Utils.findRequiredView(source, 2131299842, "field 'titleBar' and method 'onViewClicked'");
    target.titleBar = Utils.castView(view, 2131299842, "field 'titleBar'", SimpleTitleBar.class);
    viewTitleBar = view;
    // DebouncingOnClickListener drops repeat taps until its reset runs on the next main-loop pass. A
    // fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the constructor's target parameter, not this.target. Clicks therefore keep
        // reaching the activity until unbind removes this listener.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.env_setting_entrance, "field 'testEntrance' and method 'onViewClicked'");
    target.testEntrance = Utils.castView(view, R.id.env_setting_entrance, "field 'testEntrance'", RelativeLayout.class);
    viewEnvSettingEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'layoutLogout' and method 'onViewClicked'");
    target.layoutLogout = Utils.castView(view, R.id.layout_logout, "field 'layoutLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get no listener and no private reference, so unbind only nulls the
    // activity field.
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
    target.tvCertifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_certify_status, "field 'tvCertifyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bind_phone, "field 'layoutBindPhone' and method 'onViewClicked'");
    // Stored as a plain View, so these rows need no cast.
    target.layoutBindPhone = view;
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'onViewClicked'");
    target.layoutRealName = view;
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feed_back, "field 'feedBack' and method 'onViewClicked'");
    target.feedBack = view;
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbAnimatedCover = Utils.findRequiredViewAsType(source, R.id.cbAnimatedCover, "field 'cbAnimatedCover'", CheckBox.class);
    target.inviterContainer = Utils.findRequiredViewAsType(source, R.id.layout_invite_code, "field 'inviterContainer'", RelativeLayout.class);
    target.invitorSubContainer = Utils.findRequiredViewAsType(source, R.id.invitorContainer, "field 'invitorSubContainer'", LinearLayout.class);
    target.refillSubContainer = Utils.findRequiredViewAsType(source, R.id.refillContainer, "field 'refillSubContainer'", LinearLayout.class);
    target.invitorIcon = Utils.findRequiredViewAsType(source, R.id.invitorIcon, "field 'invitorIcon'", ImageView.class);
    target.invitorName = Utils.findRequiredViewAsType(source, R.id.invitorName, "field 'invitorName'", TextView.class);
    // The remaining views have only click handlers and no activity field. The private references
    // set below are the only handles unbind has on them.
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onViewClicked'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_yijian, "method 'onViewClicked'");
    viewAboutYijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_category_preference, "method 'onViewClicked'");
    viewCategoryPreference = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_violation, "method 'onViewClicked'");
    viewCheckViolation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNotificationSetting, "method 'onViewClicked'");
    viewNotificationSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacySetting, "method 'onViewClicked'");
    viewPrivacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading into a local and nulling the field first makes any second call hit this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.testEntrance = null;
    target.layoutLogout = null;
    target.tvBindStatus = null;
    target.tvCertifyStatus = null;
    target.layoutBindPhone = null;
    target.layoutRealName = null;
    target.feedBack = null;
    target.cbAnimatedCover = null;
    target.inviterContainer = null;
    target.invitorSubContainer = null;
    target.refillSubContainer = null;
    target.invitorIcon = null;
    target.invitorName = null;

    // Listeners are removed only after every activity field is nulled. Each private reference is
    // nulled right after its listener, so this object holds no views once unbind returns.
    viewTitleBar.setOnClickListener(null);
    viewTitleBar = null;
    viewEnvSettingEntrance.setOnClickListener(null);
    viewEnvSettingEntrance = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewAboutYijian.setOnClickListener(null);
    viewAboutYijian = null;
    viewCategoryPreference.setOnClickListener(null);
    viewCategoryPreference = null;
    viewCheckViolation.setOnClickListener(null);
    viewCheckViolation = null;
    viewNotificationSetting.setOnClickListener(null);
    viewNotificationSetting = null;
    viewPrivacySetting.setOnClickListener(null);
    viewPrivacySetting = null;
  }
}
