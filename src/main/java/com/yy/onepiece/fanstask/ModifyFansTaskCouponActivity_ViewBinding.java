/*
 * Connects ModifyFansTaskCouponActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id under source, casts it to the field's type and
 * assigns it. It also attaches debouncing click listeners to btnBack and tvRight, both calling
 * onViewClicked. unbind reverses all of this and may run at most once.
 */
package com.yy.onepiece.fanstask;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.button.TintImageButton;
import com.yy.onepiece.R;

public class ModifyFansTaskCouponActivity_ViewBinding implements Unbinder {
  private ModifyFansTaskCouponActivity target;

  private View btnBackView;

  private View tvRightView;

  @UiThread
  public ModifyFansTaskCouponActivity_ViewBinding(final ModifyFansTaskCouponActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent, so a
    // layout missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TintImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // tvRight shares onViewClicked with btnBack; the handler tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyFansTaskCouponActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSubTitle = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.flContent = null;
    target.tvSend = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // already null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
