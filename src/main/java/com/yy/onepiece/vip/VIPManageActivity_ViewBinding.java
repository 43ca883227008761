/*
 * Butter Knife binding for the VIP management screen. The constructor finds each required view in
 * source and stores it in the matching activity field. It wires the three clickable rows to
 * onViewClicked through debouncing listeners. unbind reverses all of this by clearing the fields,
 * detaching the listeners and dropping the held views. A second unbind throws.
 */
package com.yy.onepiece.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VIPManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to spot a second unbind.
   */
  private VIPManageActivity target;

  /**
   * This row and the two below are kept here so unbind can remove their click listeners later.
   */
  private View viewMyVip;

  private View viewVipService;

  private View viewDiscountEffort;

  /**
   * Runs on the UI thread because it reads and changes views.
   */
  @UiThread
  public VIPManageActivity_ViewBinding(final VIPManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field for that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.tvVipCount = Utils.findRequiredViewAsType(source, R.id.tv_vip_count, "field 'tvVipCount'", TextView.class);
    // The lookup and the cast are separate here, so the same view can be both assigned to the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_my_vip, "field 'rlMyVip' and method 'onViewClicked'");
    target.rlMyVip = Utils.castView(view, R.id.rl_my_vip, "field 'rlMyVip'", RelativeLayout.class);
    viewMyVip = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipSwitch = Utils.findRequiredViewAsType(source, R.id.tv_vip_switch, "field 'tvVipSwitch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_service, "field 'rlVipService' and method 'onViewClicked'");
    target.rlVipService = Utils.castView(view, R.id.rl_vip_service, "field 'rlVipService'", RelativeLayout.class);
    viewVipService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // This row has no field in the activity, only the click method, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.rl_discount_effort, "method 'onViewClicked'");
    viewDiscountEffort = view;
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
    VIPManageActivity target = this.target;
    // Stops a second unbind, which would otherwise hit null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVipCount = null;
    target.rlMyVip = null;
    target.tvVipSwitch = null;
    target.rlVipService = null;
    target.tvVipPrice = null;
    target.tvPlan = null;
    target.tvDegree = null;
    target.tvIntroduction = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewMyVip.setOnClickListener(null);
    viewMyVip = null;
    viewVipService.setOnClickListener(null);
    viewVipService = null;
    viewDiscountEffort.setOnClickListener(null);
    viewDiscountEffort = null;
  }
}
