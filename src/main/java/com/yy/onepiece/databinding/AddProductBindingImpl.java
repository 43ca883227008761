/*
 * Binds the add-product list to a fragment, a presenter and a view model. Each setter stores its
 * value, ORs in its dirty bit and asks for a rebind. executeBindings reads the view model's
 * products LiveData, registers it as observed field 0 and passes its current value through
 * fragment.updateProducts. The result and the presenter then go to
 * AddProductToLiveFragment.setAddToLiveData on the recycler view. When that LiveData changes,
 * onFieldChange sets bit 0x1 and the same path runs again.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.onepiece.R;

public class AddProductBindingImpl extends AddProductBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the refresh layout is found by id, into slot 2. Slot 0 (the state layout root) and
        // slot 1 (the recycler view) come from their tags.
        sViewsWithIds.put(R.id.refresh_layout, 2);
    }

    public AddProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed local field 0, which executeBindings registers for the products
        // LiveData.
        super(bindingComponent, root, 1
            , (com.yy.onepiece.ui.widget.SimplePtrFrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.yy.onepiece.ui.widget.SimpleStateLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; it falls inside the 0x1f mask, so it reruns the
                // whole chain.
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
        // Accepts only variable ids 2, 17 and 18, matching the ids the setters notify. Any other
        // id stores nothing and returns false.
        if (2 == variableId) {
            setFragment((com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment) variable);
        }
        else if (17 == variableId) {
            setPresenter((com.yy.onepiece.mobilelive.template.component.presenter.AddProductToLivePresenter) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.yy.onepiece.mobilelive.template.component.viewmodel.AddProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // The bit is ORed under the lock that executeBindings takes, so it is not lost if set
            // while a rebind copies the flags.
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding about id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.yy.onepiece.mobilelive.template.component.presenter.AddProductToLivePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.yy.onepiece.mobilelive.template.component.viewmodel.AddProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onProductsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.cynelix.core.product.bean.ProductInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onProductsChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.cynelix.core.product.bean.ProductInfo>> ProductsGet, int fieldId) {
        // Only fieldId 0 marks the LiveData as changed; it sets bit 0x1 and returns true so a
        // rebind follows.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment fragment = this.fragment;
        java.util.List<com.cynelix.core.product.bean.ProductInfo> viewModelUpdateProductsProductsGet = null;
        com.yy.onepiece.mobilelive.template.component.presenter.AddProductToLivePresenter presenter = this.presenter;
        com.yy.onepiece.mobilelive.template.component.viewmodel.AddProductViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.cynelix.core.product.bean.ProductInfo>> viewModelProductsGet = null;
        java.util.List<com.cynelix.core.product.bean.ProductInfo> productsGet = null;

        // The mask 0x1f covers all five bits, so a change to any variable, or to the LiveData,
        // recomputes everything below.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.products
                    viewModelProductsGet = viewModel.getProductList();
                }
            // Re-registers slot 0 on every run. Passing null when there is no view model removes
            // the previous observation, so an old LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelProductsGet);


                // productsGet stays null when there is no LiveData or it holds no value yet; that
                // null is still passed to updateProducts.
                if (viewModelProductsGet != null) {
                    // read viewModel.products.get()
                    productsGet = viewModelProductsGet.getValue();
                }


                // read fragment.updateProducts(viewModel.products.get())
                if (fragment != null) {
                    // With no fragment the list passed on stays null, even if products were read.
                    viewModelUpdateProductsProductsGet = fragment.updateProducts(productsGet);
                }
        }
        // Same mask as the read step, so the views are only set after the values above have been
        // computed.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Called with whatever was computed, including a null list or a null presenter.
            com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment.setAddToLiveData(this.recyclerView, viewModelUpdateProductsProductsGet, presenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.products
        flag 1 (0x2L): fragment
        flag 2 (0x4L): presenter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
