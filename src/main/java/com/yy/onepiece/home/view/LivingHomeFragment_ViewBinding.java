/*
 * Binds the four @BindView fields of LivingHomeFragment by looking up each required view by id in
 * the source view and casting it to the field type; unbind sets them back to null.
 */
package com.yy.onepiece.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LivingHomeFragment_ViewBinding implements Unbinder {
  private LivingHomeFragment target;

  @UiThread
  public LivingHomeFragment_ViewBinding(LivingHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homepage_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.simpleStateLayout = Utils.findRequiredViewAsType(source, R.id.simple_state_layout, "field 'simpleStateLayout'", SimpleStateLayout.class);
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.ivBackToTop, "field 'ivBackToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingHomeFragment target = this.target;
    // The target is cleared on the first call, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrLayout = null;
    target.simpleStateLayout = null;
    target.ivBackToTop = null;
  }
}
