/*
 * Fills the withdrawal form from the view model's bank card LiveData. setViewModel and a change to
 * that LiveData each set a dirty bit and request a rebind. executeBindings then reads the current
 * card info and writes visibility, enabled state, texts and an arrow icon to the views. The
 * LiveData is re-registered under local field 0 on every pass, so replacing the view model also
 * switches which LiveData is observed.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.R;
import com.yy.onepiece.withdraw.viewmodel.WeChatWithDrawViewModel;

public class FragmentWechatWithDrawBindingImpl extends FragmentWechatWithDrawBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Lists only slots 7 to 15. The views in slots 1 to 6 carry binding expressions and are found
    // through their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131299832, 7);
    sViewsWithIds.put(2131296683, 8);
    sViewsWithIds.put(R.id.inputWithDraw, 9);
    sViewsWithIds.put(R.id.moneyTag, 10);
    sViewsWithIds.put(2131301063, 11);
    sViewsWithIds.put(R.id.withDrawLimit, 12);
    sViewsWithIds.put(2131299976, 13);
    sViewsWithIds.put(2131300417, 14);
    sViewsWithIds.put(2131301065, 15);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public FragmentWechatWithDrawBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots hold the root plus fifteen views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentWechatWithDrawBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is used: slot 0 is the bank card LiveData.
    super(bindingComponent, root, 1
        , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (com.yy.common.ui.widget.SimpleTitleBar) bindings[7]
        , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.EditText) bindings[11]
        , (android.widget.TextView) bindings[15]
        );
    // Clears the tags only on views that were found through binding tags, and on the root.
    this.accountRow.setTag(null);
    this.submitButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.verifyButton.setTag(null);
    this.changeCardButton.setTag(null);
    this.accountNumberText.setTag(null);
    this.noticeText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is inside the 0x7 mask in executeBindings, so a full invalidate recomputes every
      // view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 10 routes to setViewModel, which passes the same id to notifyPropertyChanged.
    if (10 == variableId) {
      setViewModel((WeChatWithDrawViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable WeChatWithDrawViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORing keeps a 0x1 bit that a LiveData change may already have set before the next pass.
      mDirtyFlags |= 0x2L;
    }
    // Tells this binding's property listeners that viewModel changed, then schedules
    // executeBindings.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one; the cast matches what updateLiveDataRegistration(0, ...)
        // registered.
        return onBindInfoChanged((androidx.lifecycle.MutableLiveData<com.yy.onepiece.withdraw.bean.BindBankCardInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onBindInfoChanged(androidx.lifecycle.MutableLiveData<com.yy.onepiece.withdraw.bean.BindBankCardInfo> BindInfo, int fieldId) {
    // A LiveData change arrives with field id 0. Setting 0x1 and returning true makes the base
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock means a change that arrives while the views are being written sets
      // fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.yy.onepiece.withdraw.viewmodel.WeChatWithDrawViewModel viewModel = mViewModel;
    com.yy.onepiece.withdraw.bean.BindBankCardInfo bindInfoValue = null;
    java.lang.String bindInfoVerifyResultMsg = null;
    java.lang.String bindInfoAccoutNumberString = null;
    java.lang.String bindInfoVerifyResult = null;
    java.lang.String bindInfoAccountBank = null;
    boolean bindInfoCanChangeBindCard = false;
    androidx.lifecycle.MutableLiveData<com.yy.onepiece.withdraw.bean.BindBankCardInfo> bindInfo = null;
    boolean stringBindInfoVerifyResultEqualsVERIFYFAILVerifyResult = false;
    boolean bindInfoHasAccountNumber = false;
    com.yy.onepiece.withdraw.bean.BindBankCardInfo.VerifyResult bindInfoVerifyResultEnum = null;
    java.lang.String verifyResultVERIFYFAILVerifyResult = null;
    android.graphics.drawable.Drawable bindInfoHasAccountNumberAccountNumberTextAndroidDrawableDrawableIcArrowGrayAccountNumberTextAndroidDrawableNull = null;
    boolean bindInfoVerifyResultEnumCanWithDraw = false;
    boolean bindInfoNeedShowNotice = false;
    boolean bindInfoAccountBankNotEmpty = false;

    // Any of the three bits (0x1 data, 0x2 view model, 0x4 all) recomputes everything, because
    // every view depends on the one LiveData.
    if ((dirtyFlags & 0x7L) != 0) {
      // The failure code comes from the enum constant and is compared with the card's raw
      // verifyResult string further down.
      verifyResultVERIFYFAILVerifyResult = com.yy.onepiece.withdraw.bean.BindBankCardInfo.VerifyResult.VERIFY_FAIL.getVerifyResult();

      // read viewModel.BindInfo
      bindInfo = (viewModel != null) ? viewModel.getBankCardInfo() : null;
      // Called even with null, which drops any LiveData observed for an earlier view model so it
      // no longer triggers rebinds.
      updateLiveDataRegistration(0, bindInfo);

      // With no view model, no LiveData or no value yet, every derived value keeps its default:
      // null for strings, false for booleans.
      if (bindInfo != null) {
        // read viewModel.BindInfo.value
        bindInfoValue = bindInfo.getValue();
      }

      // read viewModel.BindInfo.value.verifyResultMsg
      bindInfoVerifyResultMsg = (bindInfoValue != null) ? bindInfoValue.getVerifyResultMsg() : null;
      // read viewModel.BindInfo.value.getAccoutNumberString()
      bindInfoAccoutNumberString = (bindInfoValue != null) ? bindInfoValue.getAccoutNumberString() : null;
      // read viewModel.BindInfo.value.verifyResultEnum
      bindInfoVerifyResultEnum = (bindInfoValue != null) ? bindInfoValue.getVerifyResultEnum() : null;
      // read viewModel.BindInfo.value.verifyResult
      bindInfoVerifyResult = (bindInfoValue != null) ? bindInfoValue.getVerifyResult() : null;
      // read viewModel.BindInfo.value.canChangeBindCard
      bindInfoCanChangeBindCard = (bindInfoValue != null) ? bindInfoValue.canChangeBindCard() : false;
      // read viewModel.BindInfo.value.hasAccountNumber()
      bindInfoHasAccountNumber = (bindInfoValue != null) ? bindInfoValue.hasAccountNumber() : false;
      // read viewModel.BindInfo.value.needShowNotice()
      bindInfoNeedShowNotice = (bindInfoValue != null) ? bindInfoValue.needShowNotice() : false;
      // read viewModel.BindInfo.value.getAccountBank()
      bindInfoAccountBank = (bindInfoValue != null) ? bindInfoValue.getAccountBank() : null;

      if (bindInfoHasAccountNumber) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }

      // read viewModel.BindInfo.value.verifyResultEnum.CanWithDraw()
      if (bindInfoVerifyResultEnum != null) {
        bindInfoVerifyResultEnumCanWithDraw = bindInfoVerifyResultEnum.getCanWithDraw();
      }
      // read viewModel.BindInfo.value.verifyResult == VERIFY_FAIL.verifyResult
      if (bindInfoVerifyResult != null) {
        // equals is called on the card's string, so a null result stays false and hides the verify
        // button. The button shows only when the string equals the VERIFY_FAIL code.
        stringBindInfoVerifyResultEqualsVERIFYFAILVerifyResult = bindInfoVerifyResult.equals(verifyResultVERIFYFAILVerifyResult);
      }

      // read !viewModel.BindInfo.value.hasAccountNumber() ? @drawable/ic_arrow_gray : null
      bindInfoHasAccountNumberAccountNumberTextAndroidDrawableDrawableIcArrowGrayAccountNumberTextAndroidDrawableNull = bindInfoHasAccountNumber ? null : getDrawableFromResource(this.accountNumberText, R.drawable.ic_arrow_gray);
      // read viewModel.BindInfo.value.getAccountBank().length() > 0
      bindInfoAccountBankNotEmpty = ((bindInfoAccountBank != null) ? bindInfoAccountBank.length() : 0) > 0;
    }

    if ((dirtyFlags & 0x7L) != 0) {
      com.yy.onepiece.utils.binding.VisibilityAdapters.setVisible(this.accountRow, bindInfoAccountBankNotEmpty);
      // Passes the bank name and two fixed 15f values through the row's adapter; the other
      // arguments are empty or null.
      com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(this.accountRow, "", (java.lang.Integer) null, java.lang.Float.valueOf(15.0f), java.lang.Boolean.FALSE, bindInfoAccountBank, (java.lang.Integer) null, java.lang.Float.valueOf(15.0f), (java.lang.String) null, (java.lang.Integer) null, (java.lang.Boolean) null);
      // Enabled only when the verify result enum allows withdrawal; a null enum leaves the button
      // disabled.
      this.submitButton.setEnabled(bindInfoVerifyResultEnumCanWithDraw);
      com.yy.onepiece.utils.binding.VisibilityAdapters.setVisible(this.verifyButton, stringBindInfoVerifyResultEqualsVERIFYFAILVerifyResult);
      com.yy.onepiece.utils.binding.VisibilityAdapters.setVisible(this.changeCardButton, bindInfoCanChangeBindCard);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.accountNumberText, bindInfoHasAccountNumberAccountNumberTextAndroidDrawableDrawableIcArrowGrayAccountNumberTextAndroidDrawableNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumberText, bindInfoAccoutNumberString);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, bindInfoVerifyResultMsg);
      com.yy.onepiece.utils.binding.VisibilityAdapters.setVisible(this.noticeText, bindInfoNeedShowNotice);
    }
  }
}
