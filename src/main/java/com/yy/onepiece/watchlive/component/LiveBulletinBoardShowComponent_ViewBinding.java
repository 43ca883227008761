/*
 * Wires the views of a bulletin-board layout into the fields of a LiveBulletinBoardShowComponent,
 * and later clears them. The constructor looks up each view by resource id under the given root
 * and assigns it, so the layout must contain every id listed. unbind then drops the component
 * reference and nulls each field. It may run only once per binding, after construction.
 */
package com.yy.onepiece.watchlive.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout;
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout;
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout;
import com.yy.onepiece.R;

public class LiveBulletinBoardShowComponent_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs; null afterwards marks the bindings as cleared.
   */
  private LiveBulletinBoardShowComponent target;

  @UiThread
  public LiveBulletinBoardShowComponent_ViewBinding(LiveBulletinBoardShowComponent target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws if source has no view with this id, using the string
    // to name the field in the message. The AsType lookups below also cast to the given class, so
    // a layout widget of another type fails here. Some ids differ from their fields, such as
    // rvBulletinBoard for rvBulletinBoardShow.
    target.rlBulletinBoardShow = Utils.findRequiredView(source, R.id.rlBulletinBoardShow, "field 'rlBulletinBoardShow'");
    target.rlShowContent = Utils.findRequiredView(source, R.id.rlShowContent, "field 'rlShowContent'");
    target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tvShowTitle, "field 'tvShowTitle'", TextView.class);
    target.rvBulletinBoardShow = Utils.findRequiredViewAsType(source, R.id.rvBulletinBoard, "field 'rvBulletinBoardShow'", RecyclerView.class);
    target.ivBulletinBoardShowClose = Utils.findRequiredViewAsType(source, R.id.ivBulletinBoardShowClose, "field 'ivBulletinBoardShowClose'", ImageView.class);
    target.rlShowStatus = Utils.findRequiredView(source, R.id.rlShowStatus, "field 'rlShowStatus'");
    target.tvShowStatus = Utils.findRequiredViewAsType(source, R.id.tvShowStatus, "field 'tvShowStatus'", TextView.class);
    target.bulletinContent = Utils.findRequiredViewAsType(source, R.id.clBulletinBoard, "field 'bulletinContent'", ShapeConstraintLayout.class);
    target.closeContainer = Utils.findRequiredViewAsType(source, R.id.userCloseContainer, "field 'closeContainer'", ShapeRelativeLayout.class);
    target.expandsContainer = Utils.findRequiredViewAsType(source, R.id.expandsContainer, "field 'expandsContainer'", ShapeLinearLayout.class);
    target.expandNoteTip = Utils.findRequiredViewAsType(source, R.id.expandNoteTip, "field 'expandNoteTip'", TextView.class);
    target.boardShowContent = Utils.findRequiredViewAsType(source, R.id.rlBulletinBoardShowContent, "field 'boardShowContent'", ShapeRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared, so a second call hits
    // the check below and throws instead of running again.
    LiveBulletinBoardShowComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the component from holding views of a layout it no longer uses.
    target.rlBulletinBoardShow = null;
    target.rlShowContent = null;
    target.tvShowTitle = null;
    target.rvBulletinBoardShow = null;
    target.ivBulletinBoardShowClose = null;
    target.rlShowStatus = null;
    target.tvShowStatus = null;
    target.bulletinContent = null;
    target.closeContainer = null;
    target.expandsContainer = null;
    target.expandNoteTip = null;
    target.boardShowContent = null;
  }
}
