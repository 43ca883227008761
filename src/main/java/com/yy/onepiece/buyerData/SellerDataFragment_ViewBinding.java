/*
 * Connects SellerDataFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor fills each of the ten fields from the source view, passing the resource
 * id, a field description and the expected class. unbind sets the same ten fields to null and may
 * be called only once.
 */
package com.yy.onepiece.buyerData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class SellerDataFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private SellerDataFragment target;

  @UiThread
  public SellerDataFragment_ViewBinding(SellerDataFragment target, View source) {
    this.target = target;

    target.tvSellerOrderCount = Utils.b(source, R.id.tv_seller_order_count, "field 'tvSellerOrderCount'", TextView.class);
    target.tvSellerAmountCount = Utils.b(source, R.id.tv_seller_amount_count, "field 'tvSellerAmountCount'", TextView.class);
    target.rbDay = Utils.b(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.b(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMonth = Utils.b(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rgData = Utils.b(source, R.id.rg_data, "field 'rgData'", RadioGroup.class);
    target.combinedRelativeLayout = Utils.b(source, R.id.rl_chart, "field 'combinedRelativeLayout'", RelativeLayout.class);
    target.stSellerData = Utils.b(source, R.id.st_seller_data, "field 'stSellerData'", SimpleTitleBar.class);
    target.progressBar = Utils.b(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
    target.mGvChartDescrip = Utils.b(source, R.id.gv_chart_descrip, "field 'mGvChartDescrip'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDataFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the bound state ends even if later steps change.
    this.target = null;

    // After this, fragment code that runs late sees null views; hideProgressTask checks for that.
    target.tvSellerOrderCount = null;
    target.tvSellerAmountCount = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.rgData = null;
    target.combinedRelativeLayout = null;
    target.stSellerData = null;
    target.progressBar = null;
    target.mGvChartDescrip = null;
  }
}
