/*
 * Binds SendOrderPriceKeyboard's view fields to an inflated layout and sends clicks on the price
 * and fee rows to its onViewClicked. unbind undoes both and may run only once.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

public class SendOrderPriceKeyboard_ViewBinding implements Unbinder {
  private SendOrderPriceKeyboard target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewLayoutPrice;

  private View viewLayoutExpress;

  @UiThread
  public SendOrderPriceKeyboard_ViewBinding(final SendOrderPriceKeyboard target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or is not an EditText, naming the field in the
    // message.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onViewClicked'");
    // The row is looked up once as a View and then cast, because the same view serves as both the
    // field and the click source.
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    viewLayoutPrice = view;
    // DebouncingOnClickListener drops a second click that arrives back-to-back before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etExpress = Utils.findRequiredViewAsType(source, R.id.et_express, "field 'etExpress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_express, "field 'layoutExpress' and method 'onViewClicked'");
    target.layoutExpress = Utils.castView(view, R.id.layout_express, "field 'layoutExpress'", LinearLayout.class);
    viewLayoutExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutNumKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_num_keyboard, "field 'layoutNumKeyboard'", NumberKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderPriceKeyboard target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.layoutPrice = null;
    target.etExpress = null;
    target.layoutExpress = null;
    target.layoutNumKeyboard = null;

    // Removing the listeners drops their captured reference to the component.
    viewLayoutPrice.setOnClickListener(null);
    viewLayoutPrice = null;
    viewLayoutExpress.setOnClickListener(null);
    viewLayoutExpress = null;
  }
}
