/*
 * Fills the four overlay view fields of a MobileLiveAdjustCameraComponent from its layout and
 * clears them again. The constructor finds each id in the source tree and casts it to the field's
 * type, and fails if either step does not match the layout. It attaches no listeners, because the
 * component sets up its own touch and seek bar callbacks.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class MobileLiveAdjustCameraComponent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second call fails its check.
   */
  private MobileLiveAdjustCameraComponent target;

  @UiThread
  public MobileLiveAdjustCameraComponent_ViewBinding(MobileLiveAdjustCameraComponent target,
      View source) {
    this.target = target;

    target.mDisplayLayout = Utils.findRequiredViewAsType(source, R.id.display_layout, "field 'mDisplayLayout'", RelativeLayout.class);
    target.mFangdaBarLayout = Utils.findRequiredViewAsType(source, R.id.fangda_bar, "field 'mFangdaBarLayout'", RelativeLayout.class);
    target.mFangdaTip = Utils.findRequiredViewAsType(source, R.id.fangda_txt, "field 'mFangdaTip'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.camera_progress, "field 'mSeekBar'", SeekBar.class);
  }

  /**
   * Nulls the four fields and throws IllegalStateException if the bindings were already cleared;
   * an override must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MobileLiveAdjustCameraComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayLayout = null;
    target.mFangdaBarLayout = null;
    target.mFangdaTip = null;
    target.mSeekBar = null;
  }
}
