/*
 * Binds CommonTitleFragment's annotated fields to views found in a source view and routes clicks
 * on the back view to onViewClicked; unbind reverses both. Each lookup is a required one, so a
 * layout missing any of these views fails at construction instead of leaving a null field.
 */
package com.yy.onepiece.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class CommonTitleFragment_ViewBinding implements Unbinder {
  private CommonTitleFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View backView;

  @UiThread
  public CommonTitleFragment_ViewBinding(final CommonTitleFragment target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mImageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'mImageTitle'", ImageView.class);
    target.mRightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'mRightContainer'", ViewGroup.class);
    // The back view is looked up once and reused both as the mBack field and as the click target.
    view = Utils.findRequiredView(source, 2131296435, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, 2131296435, "field 'mBack'", RecycleImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDivider = Utils.findRequiredView(source, 2131297045, "field 'mDivider'");
    target.mRootView = Utils.findRequiredView(source, com.prinoto.R.id.root, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleFragment target = this.target;
    // Guards against a second unbind: the target is cleared just below, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mImageTitle = null;
    target.mRightContainer = null;
    target.mBack = null;
    target.mDivider = null;
    target.mRootView = null;

    // Detaching the listener drops its reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
