package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one seckill product item, filled by the Impl.
 */
public abstract class ItemSecKillProductBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar buyProgress;

  @NonNull
  public final androidx.cardview.widget.CardView cvCover;

  @NonNull
  public final android.widget.TextView flTips;

  @NonNull
  public final android.widget.ImageView ivProductCover;

  @NonNull
  public final android.widget.TextView productState;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tvCointaier;

  @NonNull
  public final android.widget.TextView tvCutPrice;

  @NonNull
  public final com.yy.common.ui.widget.shapeview.ShapeTextView tvEdit;

  @NonNull
  public final android.widget.TextView tvLimitTime;

  @NonNull
  public final android.widget.TextView tvOrignPrice;

  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final com.yy.common.ui.widget.shapeview.ShapeTextView tvRemove;

  @NonNull
  public final com.yy.common.ui.widget.shapeview.ShapeTextView tvStart;

  protected ItemSecKillProductBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar buyProgress,
      androidx.cardview.widget.CardView cvCover,
      android.widget.TextView flTips,
      android.widget.ImageView ivProductCover,
      android.widget.TextView productState,
      androidx.constraintlayout.widget.ConstraintLayout tvCointaier,
      android.widget.TextView tvCutPrice,
      com.yy.common.ui.widget.shapeview.ShapeTextView tvEdit,
      android.widget.TextView tvLimitTime,
      android.widget.TextView tvOrignPrice,
      android.widget.TextView tvProductName,
      android.widget.TextView tvProgress,
      com.yy.common.ui.widget.shapeview.ShapeTextView tvRemove,
      com.yy.common.ui.widget.shapeview.ShapeTextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyProgress = buyProgress;
    this.cvCover = cvCover;
    this.flTips = flTips;
    this.ivProductCover = ivProductCover;
    this.productState = productState;
    this.tvCointaier = tvCointaier;
    this.tvCutPrice = tvCutPrice;
    this.tvEdit = tvEdit;
    this.tvLimitTime = tvLimitTime;
    this.tvOrignPrice = tvOrignPrice;
    this.tvProductName = tvProductName;
    this.tvProgress = tvProgress;
    this.tvRemove = tvRemove;
    this.tvStart = tvStart;
  }
}
