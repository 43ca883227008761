/*
 * Binds the sales panel's views into MobileLiveCurrentSalesComponent on the UI thread. The
 * constructor finds each required view by id, casts it, and stores it in the component's fields.
 * It also routes debounced taps on the logo to the component's no-argument onViewClicked. unbind
 * may run once and clears those fields along with the logo's listener.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class MobileLiveCurrentSalesComponent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MobileLiveCurrentSalesComponent target;

  /**
   * Kept only so unbind can remove the logo's click listener.
   */
  private View currentSaleLogoView;

  @UiThread
  public MobileLiveCurrentSalesComponent_ViewBinding(MobileLiveCurrentSalesComponent target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this description, if the layout lacks the logo id; the
    // cast below throws if the view is not a RecycleImageView.
    view = Utils.findRequiredView(source, R.id.current_sale_logo, "field 'currentSaleLogo' and method 'onViewClicked'");
    target.currentSaleLogo = Utils.castView(view, R.id.current_sale_logo, "field 'currentSaleLogo'", RecycleImageView.class);
    currentSaleLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no arguments because the logo is its only click source, so the clicked
        // view is dropped.
        target.onViewClicked();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.mLlCurrentSales = Utils.findRequiredViewAsType(source, R.id.ll_current_sales, "field 'mLlCurrentSales'", LinearLayout.class);
    target.tvYesterdayAmount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_amount, "field 'tvYesterdayAmount'", TextView.class);
    target.tvYesterdayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order_count, "field 'tvYesterdayOrderCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLiveCurrentSalesComponent target = this.target;
    // Calling unbind twice throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentSaleLogo = null;
    target.tvAmount = null;
    target.tvOrderCount = null;
    target.mLlCurrentSales = null;
    target.tvYesterdayAmount = null;
    target.tvYesterdayOrderCount = null;

    // The anonymous listener captures the component, so it is removed to release that reference
    // through the view.
    currentSaleLogoView.setOnClickListener(null);
    currentSaleLogoView = null;
  }
}
