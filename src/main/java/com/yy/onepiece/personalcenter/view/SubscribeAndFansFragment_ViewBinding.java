/*
 * Binds the fragment's recyclerView and simpleStateLayout fields to the views with ids
 * recyclerview and simpleStateLayout, and clears them on unbind. A missing view or a view of the
 * wrong class throws while binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class SubscribeAndFansFragment_ViewBinding implements Unbinder {
  private SubscribeAndFansFragment target;

  @UiThread
  public SubscribeAndFansFragment_ViewBinding(SubscribeAndFansFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.simpleStateLayout = Utils.findRequiredViewAsType(source, R.id.simpleStateLayout, "field 'simpleStateLayout'", SimpleStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeAndFansFragment target = this.target;
    // target is cleared first, so calling unbind twice throws IllegalStateException instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment drop its views once the binding is released.
    target.recyclerView = null;
    target.simpleStateLayout = null;
  }
}
