/*
 * Binds the deposit screen's title bar, amount field, hint, both payment-method rows with their
 * radio buttons and group, and the pay button into a PayDepositActivity. Taps on the two rows and
 * the pay button go to the activity's onViewClicked. The constructor runs on the UI thread and
 * throws at once if any id is missing from the layout. unbind clears the activity's fields and
 * detaches the three listeners, and a second call throws.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  private View viewLayoutWechat;

  private View viewLayoutZhifubao;

  private View viewBtnPay;

  @UiThread
  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleRightTextTitleBar.class);
    // et_pay_value is bound as a TextView, the type the activity declares for it.
    target.etPayValue = Utils.findRequiredViewAsType(source, R.id.et_pay_value, "field 'etPayValue'", TextView.class);
    target.tvDepositHint = Utils.findRequiredViewAsType(source, R.id.tvDepositHint, "field 'tvDepositHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onViewClicked'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", RelativeLayout.class);
    viewLayoutWechat = view;
    // Taps are debounced: a tap that comes before the listener's posted re-enable runs is dropped,
    // so a quick double tap on pay cannot send two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "field 'layoutZhifubao' and method 'onViewClicked'");
    target.layoutZhifubao = Utils.castView(view, R.id.layout_zhifubao, "field 'layoutZhifubao'", RelativeLayout.class);
    viewLayoutZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    // Kept only so unbind can remove this listener.
    viewBtnPay = view;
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
    PayDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the exception above.
    this.target = null;

    target.titleBar = null;
    target.etPayValue = null;
    target.tvDepositHint = null;
    target.layoutWechat = null;
    target.rbZhifubao = null;
    target.layoutZhifubao = null;
    target.rbWechat = null;
    target.rgPayType = null;
    target.btnPay = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewLayoutWechat.setOnClickListener(null);
    viewLayoutWechat = null;
    viewLayoutZhifubao.setOnClickListener(null);
    viewLayoutZhifubao = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
