/*
 * Attaches the RecyclerView and SimpleStateLayout of SubscribeAndFansFragment from a source view,
 * and detaches them on unbind. Each lookup is by id with a cast, so a missing or mistyped view
 * fails when binding rather than later.
 */
package com.yy.onepiece.personalcenter.view.subscribe;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class SubscribeAndFansFragment_ViewBinding implements Unbinder {
  private SubscribeAndFansFragment target;

  @UiThread
  public SubscribeAndFansFragment_ViewBinding(SubscribeAndFansFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.simpleStateLayout = Utils.findRequiredViewAsType(source, R.id.simpleView, "field 'simpleStateLayout'", SimpleStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeAndFansFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be released.
    target.recyclerView = null;
    target.simpleStateLayout = null;
  }
}
