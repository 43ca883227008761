/*
 * ButterKnife-style binder for EditAddressActivity. The constructor finds each bound view in the
 * source view, casts it to the field's type and stores it on the activity. It also routes clicks
 * on the location row to onViewClicked through a debouncing listener. unbind sets those fields and
 * the listener back to null, and may run only once.
 */
package com.yy.onepiece.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View layoutLocationView;

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Found first as a plain View because it serves both the layoutLocation field and the click
    // handler.
    View view = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onViewClicked'");
    target.layoutLocation = Utils.castView(view, R.id.layout_location, "field 'layoutLocation'", RelativeLayout.class);
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.etDetailLocation = Utils.findRequiredViewAsType(source, R.id.et_detail_location, "field 'etDetailLocation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etPhoneNum = null;
    target.tvLocation = null;
    target.layoutLocation = null;
    target.etDetailLocation = null;

    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
  }
}
