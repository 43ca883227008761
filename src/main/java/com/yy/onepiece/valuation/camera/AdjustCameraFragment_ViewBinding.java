/*
 * Binds the four view fields of AdjustCameraFragment from an inflated view and clears them again.
 * The constructor looks each one up by id and checks its type. unbind nulls the same fields,
 * leaving the fragment's view references empty.
 */
package com.yy.onepiece.valuation.camera;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class AdjustCameraFragment_ViewBinding implements Unbinder {
  private AdjustCameraFragment target;

  @UiThread
  public AdjustCameraFragment_ViewBinding(AdjustCameraFragment target, View source) {
    this.target = target;

    target.mDisplayLayout = Utils.findRequiredViewAsType(source, R.id.display_layout, "field 'mDisplayLayout'", RelativeLayout.class);
    target.mFangdaBarLayout = Utils.findRequiredViewAsType(source, R.id.fangda_bar, "field 'mFangdaBarLayout'", RelativeLayout.class);
    target.mFangdaTip = Utils.findRequiredViewAsType(source, R.id.fangda_txt, "field 'mFangdaTip'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.camera_progress, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustCameraFragment target = this.target;
    // A second unbind fails fast because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayLayout = null;
    target.mFangdaBarLayout = null;
    target.mFangdaTip = null;
    target.mSeekBar = null;
  }
}
