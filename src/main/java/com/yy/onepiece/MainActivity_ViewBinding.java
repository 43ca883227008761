/*
 * Binds MainActivity's view fields to views found by id under the given root, and fails with an
 * exception naming the field if a view is missing or has the wrong type. The mine and home radio
 * buttons also get debounced click listeners that forward to target.onViewClicked. unbind reverses
 * all of this: it nulls every bound field and detaches both listeners. It may be called only once,
 * because a second call throws.
 */
package com.yy.onepiece;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View rbMineClickView;

  private View rbHomeClickView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views, which are looked up as plain View first so the listener
    // can be attached before or apart from the typed cast.
    View view;
    target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rgBottom'", RadioGroup.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.tagMeRedDot = Utils.findRequiredView(source, R.id.tagMeRedDot, "field 'tagMeRedDot'");
    // The description string is only used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbAboutMe' and method 'onViewClicked'");
    target.rbAboutMe = Utils.castView(view, R.id.rb_mine, "field 'rbAboutMe'", RadioButton.class);
    rbMineClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining views are bound only as fields and get no listeners, so nothing needs
    // detaching for them in unbind.
    target.rbCategory = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rbCategory'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.layoutLiveNotice = Utils.findRequiredViewAsType(source, R.id.layout_live_notice, "field 'layoutLiveNotice'", LinearLayout.class);
    target.ivBgBottom = Utils.findRequiredViewAsType(source, R.id.bg_bottom, "field 'ivBgBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgBottom = null;
    target.tvMessageCount = null;
    target.tagMeRedDot = null;
    target.rbAboutMe = null;
    target.rbHome = null;
    target.rbCategory = null;
    target.rbMessage = null;
    target.layoutLiveNotice = null;
    target.ivBgBottom = null;

    // Detaching the listeners drops their references to the activity along with the saved views.
    rbMineClickView.setOnClickListener(null);
    rbMineClickView = null;
    rbHomeClickView.setOnClickListener(null);
    rbHomeClickView = null;
  }
}
