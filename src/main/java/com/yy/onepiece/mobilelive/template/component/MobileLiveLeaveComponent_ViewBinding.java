/*
 * Connects MobileLiveLeaveComponent's annotated fields to views in an inflated layout. It keeps
 * the four clickable views so their listeners can be removed later. The constructor must run on
 * the UI thread after the layout exists; each lookup throws if its id is missing or the view has
 * the wrong type, and the message names the field. unbind undoes this work once: it clears the
 * target reference first, nulls every field on the component and detaches the listeners, and a
 * second call throws IllegalStateException.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

/**
 * Binds the component's fields and routes the four clickable views to onViewClicked.
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
public class MobileLiveLeaveComponent_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MobileLiveLeaveComponent target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ivCloseView;

  private View btBackView;

  private View btContuineLiveView;

  private View tvToShopDateView;

  @UiThread
  public MobileLiveLeaveComponent_ViewBinding(final MobileLiveLeaveComponent target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error thrown when the id is missing or the view is of
    // another type.
    target.tvInComeAmount = Utils.findRequiredViewAsType(source, R.id.tv_in_come_amount, "field 'tvInComeAmount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    // Each clickable view is found once, cast into its field, stored for unbind, then wired to the
    // shared onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", RecycleImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeavedReason = Utils.findRequiredViewAsType(source, R.id.tv_leaved_reason, "field 'tvLeavedReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_contuine_live, "field 'btContuineLive' and method 'onViewClicked'");
    target.btContuineLive = Utils.castView(view, R.id.bt_contuine_live, "field 'btContuineLive'", Button.class);
    btContuineLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_live_end, "field 'tvLiveEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_shop_date, "field 'mTvToShopDate' and method 'onViewClicked'");
    target.mTvToShopDate = Utils.castView(view, R.id.tv_to_shop_date, "field 'mTvToShopDate'", TextView.class);
    tvToShopDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTodayInComeAmount = Utils.findRequiredViewAsType(source, R.id.tv_today_in_come_amount, "field 'tvTodayInComeAmount'", TextView.class);
    target.tvTodayPayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_pay_count, "field 'tvTodayPayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLiveLeaveComponent target = this.target;
    // Clearing target before the fields are nulled means a repeated call fails here instead of
    // touching a half-cleared component.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInComeAmount = null;
    target.tvOrderCount = null;
    target.ivClose = null;
    target.btBack = null;
    target.tvLeavedReason = null;
    target.btContuineLive = null;
    target.tvLiveEnd = null;
    target.mTvToShopDate = null;
    target.tvTodayInComeAmount = null;
    target.tvTodayPayCount = null;

    // Removing the listeners stops the views from holding the component through the anonymous
    // listener objects.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    btContuineLiveView.setOnClickListener(null);
    btContuineLiveView = null;
    tvToShopDateView.setOnClickListener(null);
    tvToShopDateView = null;
  }
}
