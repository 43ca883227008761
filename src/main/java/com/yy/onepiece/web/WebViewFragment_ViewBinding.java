/*
 * Binds WebViewFragment's progress view and pull layout from the inflated view, and nulls them
 * again on unbind.
 */
package com.yy.onepiece.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // Throws if either id is missing, naming the field in the message.
    target.mProgressView = Utils.findRequiredView(source, R.id.pb,"field 'mProgressView'");
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout,"field 'ptrLayout'", SimplePtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.ptrLayout = null;
  }
}
