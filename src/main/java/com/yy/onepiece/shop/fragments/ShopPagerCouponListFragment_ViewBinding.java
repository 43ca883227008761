/*
 * Assigns the fragment's title text and coupon list fields from a source view and clears them
 * again on unbind, which may run only once.
 */
package com.yy.onepiece.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class ShopPagerCouponListFragment_ViewBinding implements Unbinder {
  private ShopPagerCouponListFragment target;

  @UiThread
  public ShopPagerCouponListFragment_ViewBinding(ShopPagerCouponListFragment target,
      View source) {
    this.target = target;

    // Both views are required, so a layout missing either id fails here rather than at a later
    // use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.couponListView = Utils.findRequiredViewAsType(source, R.id.coupon_list_view, "field 'couponListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopPagerCouponListFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.couponListView = null;
  }
}
