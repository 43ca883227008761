/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup passes Utils.b the id, a field description and the
 * expected view class.
 */
package com.yy.onepiece.buyerData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class SellerDataPieChartFragment_ViewBinding implements Unbinder {
  private SellerDataPieChartFragment target;

  @UiThread
  public SellerDataPieChartFragment_ViewBinding(SellerDataPieChartFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.b(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
    target.pcSellerData = Utils.b(source, R.id.pc_seller_data, "field 'pcSellerData'", PieChart.class);
    target.mGvDataDescribe = Utils.b(source, R.id.gv_data_describe, "field 'mGvDataDescribe'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerDataPieChartFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pcSellerData = null;
    target.mGvDataDescribe = null;
  }
}
