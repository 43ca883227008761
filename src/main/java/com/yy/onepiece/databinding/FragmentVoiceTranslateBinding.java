/*
 * Base binding for the voice-translate layout. It exposes ten views as final fields: close and
 * translate buttons, a content card and its layout, source, result and status texts, a bottom
 * layout, and two shape views. It also holds a bindable BaseVoiceTranslateViewModel for subclasses
 * to set. The constructor first runs ViewDataBinding's setup with the root and local field count,
 * then stores each view in the order the parameters list them. A subclass must pass the views in
 * exactly this parameter order, since every parameter has a distinct role and several share a type
 * (ImageView, TextView, ShapeView).
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.common.ui.widget.shapeview.ShapeView;
import com.yy.onepiece.watchlive.component.presenter.viewmodel.BaseVoiceTranslateViewModel;

public abstract class FragmentVoiceTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView translateButton;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ShapeView leftShape;

  @NonNull
  public final ShapeView rightShape;

  /**
   * Protected so an implementing subclass can assign it and read it when binding.
   */
  @Bindable
  protected BaseVoiceTranslateViewModel mViewModel;

  protected FragmentVoiceTranslateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView translateButton, CardView contentCard, TextView sourceText,
      ConstraintLayout contentLayout, RelativeLayout bottomLayout, TextView resultText,
      TextView statusText, ShapeView leftShape, ShapeView rightShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.translateButton = translateButton;
    this.contentCard = contentCard;
    this.sourceText = sourceText;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.resultText = resultText;
    this.statusText = statusText;
    this.leftShape = leftShape;
    this.rightShape = rightShape;
  }
}
