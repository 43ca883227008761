/*
 * Attaches the title bar and fragment container of SubscribeAndFanActivity from a source view, and
 * later detaches them. The constructor looks up each view by id and casts it, so a layout missing
 * either id fails at bind time.
 */
package com.yy.onepiece.personalcenter.view.subscribe;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class SubscribeAndFanActivity_ViewBinding implements Unbinder {
  private SubscribeAndFanActivity target;

  @UiThread
  public SubscribeAndFanActivity_ViewBinding(SubscribeAndFanActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeAndFanActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleBar = null;
    target.fragment = null;
  }
}
