/*
 * Declares the six view references and the bindable view-model field of a bank-card form. A
 * subclass supplies the views from the inflated layout and pushes model values into them.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView;
import com.yy.onepiece.ui.widget.leftandright.CommonRightEditView;
import com.yy.onepiece.withdraw.viewmodel.BindBankCardViewModel;

public abstract class FragmentBindBankCardBinding extends ViewDataBinding {
  @NonNull
  public final CommonLeftAndRightTextView bankLocationView;

  @NonNull
  public final CommonRightEditView cardNumberView;

  @NonNull
  public final CommonLeftAndRightTextView bankNameView;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final CommonLeftAndRightTextView bankTypeView;

  @NonNull
  public final SimpleTitleBar titleBar;

  @Bindable
  protected BindBankCardViewModel viewModel;

  /**
   * The local field count is the number of observed slots the subclass tracks;
   * FragmentBindBankCardBindingImpl passes 2 for its two LiveData.
   */
  protected FragmentBindBankCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonLeftAndRightTextView bankLocationView,
      CommonRightEditView cardNumberView, CommonLeftAndRightTextView bankNameView,
      ShapeTextView submitButton, CommonLeftAndRightTextView bankTypeView,
      SimpleTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view field is final, so a binding keeps the same views for its whole life.
    this.bankLocationView = bankLocationView;
    this.cardNumberView = cardNumberView;
    this.bankNameView = bankNameView;
    this.submitButton = submitButton;
    this.bankTypeView = bankTypeView;
    this.titleBar = titleBar;
  }
}
