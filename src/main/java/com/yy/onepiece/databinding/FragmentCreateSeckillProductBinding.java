/*
 * Holds typed references to the views of a form for creating a seckill product, for a subclass to
 * supply from the inflated layout. They include a name field, a cover image with add and delete
 * icons, several label-and-value rows, a refund switch and policy picker, and a save button. It
 * declares no bindable variable, so it only gives code direct, typed access to those views.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView;
import com.yy.onepiece.ui.widget.leftandright.CommonSelectRefundPolicyView;
import com.yy.onepiece.ui.widget.leftandright.CommonSwitchOffView;

/**
 * The class is abstract, so instances come from a subclass constructor that maps the layout's
 * views and passes them in.
 */
public abstract class FragmentCreateSeckillProductBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout productRootLayout;

  @NonNull
  public final ShapeTextView saveButton;

  @NonNull
  public final CommonLeftAndRightTextView categoryItem;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView stockLabel;

  @NonNull
  public final EditText productNameEdit;

  /**
   * It is typed as a plain View, so no widget methods are available through it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CommonSwitchOffView refundSwitch;

  @NonNull
  public final ImageView addCoverIcon;

  @NonNull
  public final RecycleImageView productCoverImage;

  @NonNull
  public final ImageView deleteCoverIcon;

  @NonNull
  public final RelativeLayout videoRowLayout;

  @NonNull
  public final CommonLeftAndRightTextView shippingItem;

  @NonNull
  public final CommonLeftAndRightTextView view1;

  @NonNull
  public final CommonLeftAndRightTextView view2;

  @NonNull
  public final CommonSelectRefundPolicyView refundPolicyView;

  @NonNull
  public final RelativeLayout refundRowLayout;

  @NonNull
  public final CommonLeftAndRightTextView timeItem;

  @NonNull
  public final CommonLeftAndRightTextView priceItem;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * The parameters are positional, so two views of the same type, such as the
   * CommonLeftAndRightTextView rows, can be swapped without a compile error. Callers must keep
   * this exact order.
   */
  protected FragmentCreateSeckillProductBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RelativeLayout productRootLayout, ShapeTextView saveButton,
      CommonLeftAndRightTextView categoryItem, TextView priceLabel, TextView stockLabel,
      EditText productNameEdit, View divider, CommonSwitchOffView refundSwitch,
      ImageView addCoverIcon, RecycleImageView productCoverImage, ImageView deleteCoverIcon,
      RelativeLayout videoRowLayout, CommonLeftAndRightTextView shippingItem,
      CommonLeftAndRightTextView view1, CommonLeftAndRightTextView view2,
      CommonSelectRefundPolicyView refundPolicyView, RelativeLayout refundRowLayout,
      CommonLeftAndRightTextView timeItem, CommonLeftAndRightTextView priceItem, TextView tipText,
      TextView titleText, TextView hintText) {
    // _localFieldCount is handed to ViewDataBinding as the number of observed slots the subclass
    // will track.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final and assigned once here, so the references stay fixed for the binding's
    // life.
    this.productRootLayout = productRootLayout;
    this.saveButton = saveButton;
    this.categoryItem = categoryItem;
    this.priceLabel = priceLabel;
    this.stockLabel = stockLabel;
    this.productNameEdit = productNameEdit;
    this.divider = divider;
    this.refundSwitch = refundSwitch;
    this.addCoverIcon = addCoverIcon;
    this.productCoverImage = productCoverImage;
    this.deleteCoverIcon = deleteCoverIcon;
    this.videoRowLayout = videoRowLayout;
    this.shippingItem = shippingItem;
    this.view1 = view1;
    this.view2 = view2;
    this.refundPolicyView = refundPolicyView;
    this.refundRowLayout = refundRowLayout;
    this.timeItem = timeItem;
    this.priceItem = priceItem;
    this.tipText = tipText;
    this.titleText = titleText;
    this.hintText = hintText;
  }
}
