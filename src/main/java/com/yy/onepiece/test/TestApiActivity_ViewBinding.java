/*
 * Fills TestApiActivity's view fields from a layout and clears them again. The constructor looks
 * up each id in the source view and casts it to the field's widget type, including chart, progress
 * and state-layout views. No click listeners are installed, so unbind only has to reset the
 * fields; it must be called once, after construction.
 */
package com.yy.onepiece.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.LeftRoundProgressView;
import com.yy.onepiece.ui.widget.RoundProgressView;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.ui.widget.autotext.AutoTextView;

public class TestApiActivity_ViewBinding implements Unbinder {
  /**
   * Activity that owns the fields; null after unbind, which is how a repeated unbind is detected.
   */
  private TestApiActivity target;

  /**
   * Runs on the UI thread; any missing id or mismatched view class throws with the field's
   * description, leaving the fields bound before it already set.
   */
  @UiThread
  public TestApiActivity_ViewBinding(TestApiActivity target, View source) {
    this.target = target;

    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.tvSpan = Utils.findRequiredViewAsType(source, R.id.tv_span, "field 'tvSpan'", TextView.class);
    target.btnChangeState = Utils.findRequiredViewAsType(source, R.id.btnChangeState, "field 'btnChangeState'", Button.class);
    target.simpleStateLayout = Utils.findRequiredViewAsType(source, R.id.simpleStateLayout, "field 'simpleStateLayout'", SimpleStateLayout.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg3, "field 'tvMsg3'", TextView.class);
    target.tvMsg4 = Utils.findRequiredViewAsType(source, R.id.tv_msg4, "field 'tvMsg4'", TextView.class);
    // The layout id myProgressBar fills leftRoundProgressView; the class argument makes the lookup
    // check that the view is a LeftRoundProgressView.
    target.leftRoundProgressView = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'leftRoundProgressView'", LeftRoundProgressView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressView.class);
    target.roundProgressBar2 = Utils.findRequiredViewAsType(source, R.id.roundProgressBar2, "field 'roundProgressBar2'", RoundProgressView.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.chartCombined, "field 'combinedChart'", CombinedChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.chartPie, "field 'pieChart'", PieChart.class);
    target.autoText = Utils.findRequiredViewAsType(source, R.id.auto_text, "field 'autoText'", AutoTextView.class);
    target.etAuto = Utils.findRequiredViewAsType(source, R.id.et_auto, "field 'etAuto'", EditText.class);
    target.tvDevicesInfo = Utils.findRequiredViewAsType(source, R.id.tv_devices_info, "field 'tvDevicesInfo'", TextView.class);
    // transcode is taken as a plain View without a cast, so a view of any class with this id is
    // accepted.
    target.transcode = Utils.findRequiredView(source, R.id.transcode, "field 'transcode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestApiActivity target = this.target;
    // Throws on the second call, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references on the activity are dropped; the views remain in their layout.
    target.tvMsg1 = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.tvSpan = null;
    target.btnChangeState = null;
    target.simpleStateLayout = null;
    target.tvMsg2 = null;
    target.tvMsg3 = null;
    target.tvMsg4 = null;
    target.leftRoundProgressView = null;
    target.roundProgressBar = null;
    target.roundProgressBar2 = null;
    target.combinedChart = null;
    target.pieChart = null;
    target.autoText = null;
    target.etAuto = null;
    target.tvDevicesInfo = null;
    target.transcode = null;
  }
}
