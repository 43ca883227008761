/*
 * Binds views inside source onto a VipRecommendPopupComponent's fields and sends clicks on the
 * open-recommend view to its onViewClicked. unbind reverses both, and it may run only once per
 * binding.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class VipRecommendPopupComponent_ViewBinding implements Unbinder {
  private VipRecommendPopupComponent target;

  private View openRecommendView;

  @UiThread
  public VipRecommendPopupComponent_ViewBinding(final VipRecommendPopupComponent target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_open_recommend, "field 'tvOpenRecommend' and method 'onViewClicked'");
    target.tvOpenRecommend = Utils.castView(view, R.id.tv_open_recommend, "field 'tvOpenRecommend'", TextView.class);
    openRecommendView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRecommendPopupComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvOpenRecommend = null;
    target.tvIntroduction = null;

    openRecommendView.setOnClickListener(null);
    openRecommendView = null;
  }
}
