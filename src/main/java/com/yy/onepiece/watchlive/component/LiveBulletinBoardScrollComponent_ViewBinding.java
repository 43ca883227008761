/*
 * Binds the bulletin scroll component's bar and its two text views from a source view. Unbinding
 * nulls those fields and the target, so a second unbind throws.
 */
package com.yy.onepiece.watchlive.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class LiveBulletinBoardScrollComponent_ViewBinding implements Unbinder {
  private LiveBulletinBoardScrollComponent target;

  @UiThread
  public LiveBulletinBoardScrollComponent_ViewBinding(LiveBulletinBoardScrollComponent target,
      View source) {
    this.target = target;

    // The bar is looked up without the required check, so if it is absent the field stays null.
    // The two text views below must be present.
    target.rlBulletinScrollBar = source.findViewById(R.id.rlBulletinScrollBar);
    target.tvBulletinScrollBar = Utils.findRequiredViewAsType(source, R.id.tvBulletinScrollBar, "field 'tvBulletinScrollBar'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, 2131300041, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBulletinBoardScrollComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBulletinScrollBar = null;
    target.tvBulletinScrollBar = null;
    target.tvDetail = null;
  }
}
