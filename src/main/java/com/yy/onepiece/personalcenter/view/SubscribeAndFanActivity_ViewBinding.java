/*
 * Binds the activity's titleBar and fragment fields to the views with ids title_bar and fragment,
 * and clears them again in unbind. findRequiredViewAsType throws at construction if a view is
 * missing or has the wrong class.
 */
package com.yy.onepiece.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class SubscribeAndFanActivity_ViewBinding implements Unbinder {
  private SubscribeAndFanActivity target;

  @UiThread
  public SubscribeAndFanActivity_ViewBinding(SubscribeAndFanActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeAndFanActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbind.
    target.titleBar = null;
    target.fragment = null;
  }
}
