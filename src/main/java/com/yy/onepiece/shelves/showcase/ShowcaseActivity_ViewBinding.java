/*
 * Binds ShowcaseActivity's four view fields from a source view and routes taps on the bottom text
 * to onViewClicked through a debouncing listener. unbind clears those fields and the listener, and
 * it may be called only once.
 */
package com.yy.onepiece.shelves.showcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class ShowcaseActivity_ViewBinding implements Unbinder {
  private ShowcaseActivity target;
  private View footerView;

  @UiThread
  public ShowcaseActivity_ViewBinding(ShowcaseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, 2131755204, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    // Kept so that unbind can detach the click listener; the activity's own tvBottom field is
    // nulled separately.
    footerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, 2131755224, "field 'stateLayout'", SimpleStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowcaseActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvBottom = null;
    target.stateLayout = null;

    // Removing the listener drops the view's hold on the activity through the target the anonymous
    // listener captured.
    footerView.setOnClickListener(null);
    footerView = null;
  }
}
