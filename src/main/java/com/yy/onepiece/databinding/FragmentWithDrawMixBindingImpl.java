/*
 * Shows three money amounts from the view model's LiveData and connects two action views to
 * view-model methods. Each LiveData has its own local field (0, 1, 2) and dirty bit; the view
 * model uses 0x8 and invalidateAll uses 0x10. This lets executeBindings recompute and rewrite only
 * the text whose source changed. The click listeners are reused objects that hold the current view
 * model, call into it, and then report the click to the analytics helper.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;

public class FragmentWithDrawMixBindingImpl extends FragmentWithDrawMixBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 6 to 11; slots 1 to 5 carry binding expressions and are found through their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131299832, 6);
        sViewsWithIds.put(R.id.tvAllWithDraw, 7);
        sViewsWithIds.put(R.id.viewDivider, 8);
        sViewsWithIds.put(R.id.withDrawDes, 9);
        sViewsWithIds.put(R.id.weChatShop, 10);
        sViewsWithIds.put(R.id.onepieceShop, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private FirstActionClickListener mViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener;
    private SecondActionClickListener mViewModelOpenWithDrawAndroidViewViewOnClickListener;

    public FragmentWithDrawMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus eleven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWithDrawMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each price LiveData.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[5]
            , (com.yy.common.ui.widget.SimpleRightTextTitleBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the views that were found through binding tags.
        this.secondActionView.setTag(null);
        this.balanceText.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView4.setTag(null);
        this.firstActionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask used by executeBindings (0x18, 0x19, 0x1a, 0x1c), so every
                // block runs.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable accepted; the same id goes to notifyPropertyChanged.
        if (6 == variableId) {
            setViewModel((com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every mask, so a new view model refreshes both listeners and
            // re-registers and redraws all three amounts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots given to updateLiveDataRegistration: 0 for
        // available, 1 for pending, 2 for balance.
        switch (localFieldId) {
            case 0 :
                return onFirstPriceChanged((androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price>) object, fieldId);
            case 1 :
                return onSecondPriceChanged((androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price>) object, fieldId);
            case 2 :
                return onThirdPriceChanged((androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit. For example, an available-amount change gives dirty 0x1,
     * which matches 0x19 but not 0x18, 0x1a or 0x1c, so only mboundView1 is rewritten.
     */
    private boolean onFirstPriceChanged(androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price> firstPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondPriceChanged(androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price> secondPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdPriceChanged(androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price> thirdPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.yy.common.util.price.Price firstPrice1 = null;
        com.yy.common.util.price.Price thirdPriceValue = null;
        java.lang.String firstPriceValueToMoneyTextWithTag = null;
        com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel viewModel = mViewModel;
        com.yy.common.util.price.Price secondPriceValue = null;
        FirstActionClickListener viewModelOpenWeChatWithDrawAndroidViewViewOnClickListenerJavaLangObjectNullViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener = null;
        SecondActionClickListener viewModelOpenWithDrawAndroidViewViewOnClickListenerJavaLangObjectNullViewModelOpenWithDrawAndroidViewViewOnClickListener = null;
        java.lang.String thirdPriceValueToMoneyTextWithTag = null;
        java.lang.String secondPriceValueToMoneyTextWithTag = null;
        androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price> thirdPrice = null;
        androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price> firstPrice = null;
        androidx.lifecycle.MutableLiveData<com.yy.common.util.price.Price> secondPrice = null;

        // 0x1f covers all five bits; nothing is computed when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // If the view model is null, both listeners stay null and the later setOnClickListener
            // calls clear any earlier ones.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::openWeChatWithDraw
                    viewModelOpenWeChatWithDrawAndroidViewViewOnClickListenerJavaLangObjectNullViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener = ((mViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener == null) ? (mViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener = new FirstActionClickListener()) : mViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener).setViewModel(viewModel);
                    // read viewModel::openWithDraw
                    viewModelOpenWithDrawAndroidViewViewOnClickListenerJavaLangObjectNullViewModelOpenWithDrawAndroidViewViewOnClickListener = ((mViewModelOpenWithDrawAndroidViewViewOnClickListener == null) ? (mViewModelOpenWithDrawAndroidViewViewOnClickListener = new SecondActionClickListener()) : mViewModelOpenWithDrawAndroidViewViewOnClickListener).setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.FirstPrice
                    firstPrice = viewModel.getAvailableAmount();
                }
                // Runs outside the null check, so a null view model drops the LiveData previously
                // observed in slot 0.
                updateLiveDataRegistration(0, firstPrice);


                if ((dirtyFlags & 0x19L) != 0) {

                    if (firstPrice != null) {
                        // read viewModel.FirstPrice.value
                        firstPrice1 = firstPrice.getValue();
                    }


                    if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.FirstPrice.value.toMoneyTextWithTag()
                        firstPriceValueToMoneyTextWithTag = (firstPrice1) != null ? firstPrice1.toMoneyTextWithTag() : null;
                    }
                }
            }
            // Same pattern for the pending amount, in slot 1 with bit 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.SecondPrice
                    secondPrice = viewModel.getPendingAmount();
                }
                updateLiveDataRegistration(1, secondPrice);


                if ((dirtyFlags & 0x1aL) != 0) {

                    if (secondPrice != null) {
                        // read viewModel.SecondPrice.value
                        secondPriceValue = secondPrice.getValue();
                    }


                    if ((dirtyFlags & 0x1aL) != 0) {
                        // read viewModel.SecondPrice.value.toMoneyTextWithTag()
                        secondPriceValueToMoneyTextWithTag = (secondPriceValue) != null ? secondPriceValue.toMoneyTextWithTag() : null;
                    }
                }
            }
            // Same pattern for the balance, in slot 2 with bit 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.ThirdPrice
                    thirdPrice = viewModel.getBalance();
                }
                updateLiveDataRegistration(2, thirdPrice);


                if ((dirtyFlags & 0x1cL) != 0) {

                    if (thirdPrice != null) {
                        // read viewModel.ThirdPrice.value
                        thirdPriceValue = thirdPrice.getValue();
                    }


                    if ((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.ThirdPrice.value.toMoneyTextWithTag()
                        thirdPriceValueToMoneyTextWithTag = (thirdPriceValue) != null ? thirdPriceValue.toMoneyTextWithTag() : null;
                    }
                }
            }
        }
        // Listeners are written under the same mask they were computed under, so a price change
        // alone leaves them in place.
        if ((dirtyFlags & 0x18L) != 0) {

            this.secondActionView.setOnClickListener(viewModelOpenWithDrawAndroidViewViewOnClickListenerJavaLangObjectNullViewModelOpenWithDrawAndroidViewViewOnClickListener);
            this.firstActionView.setOnClickListener(viewModelOpenWeChatWithDrawAndroidViewViewOnClickListenerJavaLangObjectNullViewModelOpenWeChatWithDrawAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The balance text comes from the third LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, thirdPriceValueToMoneyTextWithTag);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mboundView1 shows the available amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, firstPriceValueToMoneyTextWithTag);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView4 shows the pending amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, secondPriceValueToMoneyTextWithTag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): FirstPrice
        flag 1 (0x2L): SecondPrice
        flag 2 (0x4L): ThirdPrice
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    public static class FirstActionClickListener implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards clicks to; it must be set before any click
         * arrives.
         */
        private com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel value;
        /**
         * Returns null for a null view model, so the caller attaches no listener rather than one
         * with nothing to call.
         */
        public FirstActionClickListener setViewModel(com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Forwards to the view model first, then reports the click to the analytics helper.
            this.value.openWeChatWithDraw(view);
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    public static class SecondActionClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as the first listener, but it forwards to openWithDraw.
         */
        private com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel value;
        public SecondActionClickListener setViewModel(com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel value) {
            this.value = value;
            // Null in gives null out, so no listener is attached without a view model.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Forwards to the view model, then reports the click for tracking.
            this.value.openWithDraw(view);
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
