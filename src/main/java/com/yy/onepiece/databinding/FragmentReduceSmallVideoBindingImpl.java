/*
 * Binds the small-video reduce layout, which contains no binding expressions. The constructor maps
 * five slots, clears the root's marker tag and invalidates once; after that, executeBindings only
 * clears the dirty bits. setViewModel stores the view model but sets no dirty bit and requests no
 * rebind. With zero local fields, onFieldChange has no cases and always returns false.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentReduceSmallVideoBindingImpl extends FragmentReduceSmallVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key places its view at the given slot; slot 0 is the root layout, and slots 1 to 4
        // are the views passed to the base class.
        sViewsWithIds.put(2131296458, 1);
        sViewsWithIds.put(2131297769, 2);
        sViewsWithIds.put(2131299832, 3);
        sViewsWithIds.put(2131299391, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReduceSmallVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReduceSmallVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is registered. bindings[4] goes to
        // selectRangeView and bindings[3] to titleBar, in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.zalsaza.api.common.BaseVideoView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.yy.onepiece.smallvideo.edit.widget.SelectRangeView) bindings[4]
            , (com.yy.common.ui.widget.SimpleTitleBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to mark the binding pending; hasPendingBindings reports
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 11 is accepted; any other id returns false.
        if (11 == variableId) {
            setViewModel((com.yy.onepiece.smallvideo.edit.reduce.SmallVideoReduceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.smallvideo.edit.reduce.SmallVideoReduceViewModel ViewModel) {
        // Only stores the reference. No view reads it in executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole bind here; afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
