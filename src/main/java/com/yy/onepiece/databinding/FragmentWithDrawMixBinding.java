package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the mixed withdraw screen and its view model, filled by the Impl.
 */
public abstract class FragmentWithDrawMixBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout onepieceShop;

  @NonNull
  public final com.yy.common.ui.widget.shapeview.ShapeTextView secondActionView;

  @NonNull
  public final com.yy.common.ui.widget.SimpleRightTextTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvAllWithDraw;

  @NonNull
  public final android.widget.TextView mboundView1;

  @NonNull
  public final android.widget.TextView mboundView4;

  @NonNull
  public final android.widget.TextView balanceText;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout weChatShop;

  @NonNull
  public final com.yy.common.ui.widget.shapeview.ShapeTextView firstActionView;

  @NonNull
  public final android.widget.TextView withDrawDes;

  @Bindable
  protected com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel mViewModel;

  protected FragmentWithDrawMixBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout onepieceShop,
      com.yy.common.ui.widget.shapeview.ShapeTextView secondActionView,
      com.yy.common.ui.widget.SimpleRightTextTitleBar titleBar,
      android.widget.TextView tvAllWithDraw,
      android.widget.TextView mboundView1,
      android.widget.TextView mboundView4,
      android.widget.TextView balanceText,
      View viewDivider,
      androidx.constraintlayout.widget.ConstraintLayout weChatShop,
      com.yy.common.ui.widget.shapeview.ShapeTextView firstActionView,
      android.widget.TextView withDrawDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onepieceShop = onepieceShop;
    this.secondActionView = secondActionView;
    this.titleBar = titleBar;
    this.tvAllWithDraw = tvAllWithDraw;
    this.mboundView1 = mboundView1;
    this.mboundView4 = mboundView4;
    this.balanceText = balanceText;
    this.viewDivider = viewDivider;
    this.weChatShop = weChatShop;
    this.firstActionView = firstActionView;
    this.withDrawDes = withDrawDes;
  }
}
