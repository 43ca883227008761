/*
 * Binds CameraFocusFragment's preview container and focus marker from an inflated view by numeric
 * id and type, and unbind clears both fields.
 */
package com.yy.onepiece.valuation.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CameraFocusFragment_ViewBinding implements Unbinder {
  private CameraFocusFragment target;

  @UiThread
  public CameraFocusFragment_ViewBinding(CameraFocusFragment target, View source) {
    this.target = target;

    target.cameraPreviewHeap = Utils.findRequiredViewAsType(source, 2131296675, "field 'cameraPreviewHeap'", FrameLayout.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, 2131297736, "field 'ivFocus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFocusFragment target = this.target;
    // Calling unbind twice throws, since the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreviewHeap = null;
    target.ivFocus = null;
  }
}
