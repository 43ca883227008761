/*
 * Fills a bank-card form from a BindBankCardViewModel. The bank-name row shows the selected bank's
 * name, the account-type row shows the selected type's description, and the location and
 * card-number rows get fixed labels and hints. Two LiveData are observed: getSelectedBank in slot
 * 0 with dirty bit 0x1, and getSelectedAccountType in slot 1 with bit 0x2. setViewModel sets 0x4
 * and invalidateAll sets 0x8, and executeBindings masks the bits so each change refreshes only the
 * rows that depend on it.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.cynelix.core.config.bean.BankInputInfo;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView;
import com.yy.onepiece.ui.widget.leftandright.CommonRightEditView;
import com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter;
import com.yy.onepiece.ui.widget.leftandright.RightEditViewBindingAdapter;
import com.yy.onepiece.withdraw.bean.UserBankTypeInfo;
import com.yy.onepiece.withdraw.viewmodel.BindBankCardViewModel;

public class FragmentBindBankCardBindingImpl extends FragmentBindBankCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The title bar and submit button take slots 5 and 6 by id. Slots 1 to 4 are filled from the
    // binding tags of the four rows written in executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 5);
    sViewsWithIds.put(R.id.submit_button, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentBindBankCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size: the root plus slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentBindBankCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields match the two LiveData slots handled in onFieldChange.
    super(bindingComponent, root, 2
        , (CommonLeftAndRightTextView) bindings[3]
        , (CommonRightEditView) bindings[4]
        , (CommonLeftAndRightTextView) bindings[2]
        , (ShapeTextView) bindings[6]
        , (CommonLeftAndRightTextView) bindings[1]
        , (SimpleTitleBar) bindings[5]
        );
    this.bankLocationView.setTag(null);
    this.cardNumberView.setTag(null);
    this.bankNameView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.bankTypeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 sits in every mask used below (0xf, 0xd, 0xe and the plain 0x8 test), so a full
      // invalidation rewrites every row, including the fixed labels.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 7 is the viewModel variable, matching notifyPropertyChanged(7); other ids return false.
    if (7 == variableId) {
      setViewModel((BindBankCardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BindBankCardViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x4 lies in 0xd and 0xe but not in the 0x8-only test. A new model therefore refreshes the
      // bank-name and account-type rows and leaves the fixed labels alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case numbers match the slots passed to updateLiveDataRegistration; any other slot
    // returns false and schedules nothing.
    switch (localFieldId) {
      case 0:
        return onBankInfoChanged((MutableLiveData<BankInputInfo>) object, fieldId);
      case 1:
        return onBankTypeChanged((MutableLiveData<UserBankTypeInfo.BankType>) object, fieldId);
    }
    return false;
  }

  private boolean onBankInfoChanged(MutableLiveData<BankInputInfo> ViewModelSelectedBank,
      int fieldId) {
    // 0x1 is in mask 0xd but not in 0xe, so a new selected bank rebinds only the bank-name row.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onBankTypeChanged(MutableLiveData<UserBankTypeInfo.BankType> ViewModelSelectedAccountType,
      int fieldId) {
    // 0x2 is in mask 0xe only, so a new account type rebinds only the account-type row.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindBankCardViewModel viewModel = this.viewModel;
    String bankTypeDesc;
    String bankName;

    if ((dirtyFlags & 0xfL) != 0) {
      // Worked case: flags 0x1 give 0x1 & 0xd = 0x1, so the name is read, while 0x1 & 0xe = 0, so
      // bankTypeDesc stays null. The account-type row is skipped under the same 0xe test, so that
      // null never reaches it.
      if ((dirtyFlags & 0xdL) != 0) {
        MutableLiveData<BankInputInfo> viewModelSelectedBank = null;
        if (viewModel != null) {
          viewModelSelectedBank = viewModel.getSelectedBank();
        }
        // Registering each time this branch runs moves the observation to the current model's
        // LiveData. With no model, null is registered and the old observation is dropped.
        updateLiveDataRegistration(0, viewModelSelectedBank);

        BankInputInfo bankInfo = null;
        if (viewModelSelectedBank != null) {
          bankInfo = viewModelSelectedBank.getValue();
        }

        // No model, no LiveData or no value all yield a null bankName. That null is passed as the
        // row's right-hand text alongside the bind_card_select string.
        if (bankInfo != null) {
          bankName = bankInfo.getName();
        } else {
          bankName = null;
        }
      } else {
        bankName = null;
      }
      if ((dirtyFlags & 0xeL) != 0) {
        MutableLiveData<UserBankTypeInfo.BankType> viewModelSelectedAccountType = null;
        if (viewModel != null) {
          viewModelSelectedAccountType = viewModel.getSelectedAccountType();
        }
        updateLiveDataRegistration(1, viewModelSelectedAccountType);

        UserBankTypeInfo.BankType bankType = null;
        if (viewModelSelectedAccountType != null) {
          bankType = viewModelSelectedAccountType.getValue();
        }

        if (bankType != null) {
          bankTypeDesc = bankType.getDesc();
        } else {
          bankTypeDesc = null;
        }
      } else {
        bankTypeDesc = null;
      }
    } else {
      bankName = null;
      bankTypeDesc = null;
    }
    // Only a full invalidation reaches this block, since these labels and hints come from
    // resources alone. Null is passed for every attribute the row does not set.
    if ((dirtyFlags & 0x8L) != 0) {
      String bankLocationLabel = this.bankLocationView.getResources().getString(R.string.bind_card_bank_location);
      Integer noInteger = null;
      Float noFloat = null;
      Boolean noBoolean = null;
      String noString = null;
      LeftAndRightTextBindingAdapter.setTextAttributes(this.bankLocationView, bankLocationLabel, noInteger, noFloat,
          noBoolean, noString, noInteger, noFloat,
          this.bankLocationView.getResources().getString(R.string.bind_card_select), noInteger, noBoolean);
      RightEditViewBindingAdapter.setEditAttributes(this.cardNumberView,
          this.cardNumberView.getResources().getString(R.string.bind_card_num), noInteger, noFloat, noString,
          noInteger, noFloat, this.cardNumberView.getResources().getString(R.string.bind_card_input), noInteger);
    }
    // This uses the same mask as the bankName computation above, so the row is written exactly
    // when that value was recomputed.
    if ((dirtyFlags & 0xdL) != 0) {
      String bankNameLabel = this.bankNameView.getResources().getString(R.string.bind_card_bank);
      Integer noInteger = null;
      Float noFloat = null;
      Boolean noBoolean = null;
      LeftAndRightTextBindingAdapter.setTextAttributes(this.bankNameView, bankNameLabel, noInteger, noFloat,
          noBoolean, bankName, noInteger, noFloat,
          this.bankNameView.getResources().getString(R.string.bind_card_select), noInteger, noBoolean);
    }
    // This uses the same mask as the bankTypeDesc computation, keeping the value and its write in
    // step.
    if ((dirtyFlags & 0xeL) != 0) {
      String bankTypeLabel = this.bankTypeView.getResources().getString(R.string.bind_card_type);
      Integer noInteger = null;
      Float noFloat = null;
      Boolean noBoolean = null;
      LeftAndRightTextBindingAdapter.setTextAttributes(this.bankTypeView, bankTypeLabel, noInteger, noFloat,
          noBoolean, bankTypeDesc, noInteger, noFloat,
          this.bankTypeView.getResources().getString(R.string.bind_card_select), noInteger, noBoolean);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
