/*
 * Holds non-null references to the views of a video preview editing layout and a bindable view
 * model slot. A concrete subclass fills them through the protected constructor, which only stores
 * the views it is given.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel;

public abstract class LayoutEditSmallVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout trimLayout;

  @Bindable
  protected EditSmallVideoViewModel mViewModel;

  /**
   * The parameter order differs from the field order. Three parameters are RelativeLayouts, so a
   * subclass must match positions exactly or the wrong layouts are wired.
   */
  protected LayoutEditSmallVideoPreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView coverImage, RelativeLayout previewLayout,
      RelativeLayout trimLayout, RelativeLayout controlLayout, TextView durationText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.coverImage = coverImage;
    this.previewLayout = previewLayout;
    this.trimLayout = trimLayout;
    this.controlLayout = controlLayout;
    this.durationText = durationText;
    this.titleText = titleText;
  }
}
