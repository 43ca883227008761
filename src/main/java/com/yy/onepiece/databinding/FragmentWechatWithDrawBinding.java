/*
 * Declares non-null references to the views of a withdrawal form, plus a view model slot that a
 * concrete subclass binds to them. The subclass finds the views in the inflated layout and passes
 * them to the protected constructor, which only stores them. The base class keeps the root and the
 * number of observed fields.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView;
import com.yy.onepiece.withdraw.viewmodel.WeChatWithDrawViewModel;

public abstract class FragmentWechatWithDrawBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final CommonLeftAndRightTextView accountRow;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ShapeTextView changeCardButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout limitLayout;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView moneyTagText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView tvAlertDes1;

  @NonNull
  public final ShapeTextView verifyButton;

  @Bindable
  protected WeChatWithDrawViewModel mViewModel;

  /**
   * The parameter order differs from the field order. Several parameters share a view type, so a
   * subclass that swaps two of them still compiles but wires the wrong view. _localFieldCount
   * tells the base how many observables the subclass will register.
   */
  protected FragmentWechatWithDrawBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonLeftAndRightTextView accountRow,
      ConstraintLayout cardLayout, ShapeTextView submitButton, ConstraintLayout inputLayout,
      TextView moneyTagText, SimpleTitleBar titleBar, ShapeTextView verifyButton,
      TextView limitText, ShapeTextView changeCardButton, TextView accountNumberText,
      TextView noticeText, TextView hintText, ConstraintLayout limitLayout,
      EditText inputEditText, TextView tvAlertDes1) {
    // Must run before the fields are assigned, as Java requires; it records the root and the
    // observable count.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountRow = accountRow;
    this.cardLayout = cardLayout;
    this.submitButton = submitButton;
    this.inputLayout = inputLayout;
    this.moneyTagText = moneyTagText;
    this.titleBar = titleBar;
    this.verifyButton = verifyButton;
    this.limitText = limitText;
    this.changeCardButton = changeCardButton;
    this.accountNumberText = accountNumberText;
    this.noticeText = noticeText;
    this.hintText = hintText;
    this.limitLayout = limitLayout;
    this.inputEditText = inputEditText;
    this.tvAlertDes1 = tvAlertDes1;
  }
}
