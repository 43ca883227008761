/*
 * Binds a two-view layout to an EditProductPropertyViewModel. Slot 0 is the LinearLayout root,
 * which also serves as propertyContainer, and slot 1 is a TextView whose visibility follows
 * whether the model's properties list is non-empty. setViewModel and setVariable store the model
 * and set a dirty bit. executeBindings then reads getProperties(), registers that LiveData as
 * local field 0, and passes the size test to VisibilityAdapters.setVisible. Later LiveData updates
 * arrive through onFieldChange, which sets another bit and returns true so the runtime schedules
 * the next pass.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEditProductPropertyBindingImpl extends FragmentEditProductPropertyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because both views reach mapBindings through binding tags, so no id
        // lookup is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentEditProductPropertyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentEditProductPropertyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for
        // viewModel.properties.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.propertyContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside the 0x7 test in executeBindings, so
                // the next pass recomputes everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the BR id this layout uses for viewModel; any other id returns false and leaves
        // the binding unchanged.
        if (12 == variableId) {
            setViewModel((com.yy.onepiece.product.createproduct.viewmodel.EditProductPropertyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, which executeBindings treats as an empty properties list, so setVisible
     * receives false.
     */
    public void setViewModel(@Nullable com.yy.onepiece.product.createproduct.viewmodel.EditProductPropertyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's viewModel property using the same BR id, then asks
        // the runtime to schedule executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered by updateLiveDataRegistration in
                // executeBindings. The cast holds because only that object is registered under id
                // 0.
                return onChangeViewModelProperties((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.cynelix.core.product.property.bean.CategoryProperty>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProperties(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.cynelix.core.product.property.bean.CategoryProperty>> ViewModelProperties, int fieldId) {
        // LiveData changes are reported with BR._all, so only that case sets flag 0x1 and returns
        // true, which makes the runtime request a rebind.
        if (fieldId == com.yy.onepiece.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.properties
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // The model is read once into a local, so the whole pass works on one model even if
            // setViewModel runs in between.
            com.yy.onepiece.product.createproduct.viewmodel.EditProductPropertyViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPropertiesValueSizeInt0 = false;

        // 0x7 covers the properties LiveData, the model and the full-refresh bit, so any pending
        // flag recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.properties
                androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.cynelix.core.product.property.bean.CategoryProperty>> viewModelPropertiesGetValue = null;
                java.util.ArrayList<com.cynelix.core.product.property.bean.CategoryProperty> viewModelPropertiesValue = null;
                int viewModelPropertiesValueSize = 0;

                if (viewModel != null) {
                    // read viewModel.properties
                    viewModelPropertiesGetValue = viewModel.getProperties();
                }
                // This runs even when the LiveData is null. The registration in slot 0 is
                // replaced, so a previous model's list stops being observed.
                updateLiveDataRegistration(0, viewModelPropertiesGetValue);


                if (viewModelPropertiesGetValue != null) {
                    // read viewModel.properties.getValue()
                    viewModelPropertiesValue = viewModelPropertiesGetValue.getValue();
                }


                // A null model, null LiveData or null list all count as size 0. For example, a
                // list of 3 properties gives size 3 and the flag becomes true, while an empty list
                // gives false.
                viewModelPropertiesValueSize = viewModelPropertiesValue != null ? viewModelPropertiesValue.size() : 0;
                androidxDatabindingViewDataBindingSafeUnboxViewModelPropertiesValueSizeInt0 = viewModelPropertiesValueSize > 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The visibility is pushed on every pass that reaches this point. What false means for
            // the TextView is decided by the setVisible adapter.
            com.yy.onepiece.utils.binding.VisibilityAdapters.setVisible(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelPropertiesValueSizeInt0);
        }
    }
}
