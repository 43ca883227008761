/*
 * Binds MobileLiveActivity's views in ButterKnife style: the constructor finds fl_live_template in
 * the source view and stores it in flLiveTemplate, and unbind clears that field.
 */
package com.yy.onepiece.mobilelive;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class MobileLiveActivity_ViewBinding implements Unbinder {
  private MobileLiveActivity target;

  @UiThread
  public MobileLiveActivity_ViewBinding(MobileLiveActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a FrameLayout.
    target.flLiveTemplate = Utils.findRequiredViewAsType(source, R.id.fl_live_template, "field 'flLiveTemplate'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLiveActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLiveTemplate = null;
  }
}
