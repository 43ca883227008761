/*
 * Wraps a layout whose five views are all reached either by id or as the root, with no binding
 * expressions. mapBindings fills slot 0 with the root and slots 1 to 4 from the id table.
 * setViewModel only stores the model, and executeBindings only clears the dirty flags, so a
 * binding pass changes no view. Code elsewhere uses the public view fields directly.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.R;

public class FragmentEditSmallVideoPreviewBindingImpl extends FragmentEditSmallVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 must stay below the array size of 5 given to mapBindings. The constructor
        // casts each slot to the type of the parent field in the matching parameter position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131300929, 1);
        sViewsWithIds.put(2131300931, 2);
        sViewsWithIds.put(2131297444, 3);
        sViewsWithIds.put(R.id.editLayout, 4);
    }

    public FragmentEditSmallVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEditSmallVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, so onFieldChange can only return
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yy.onepiece.smallvideo.widget.AdvancedEditFrame) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zalsaza.api.common.BaseVideoView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag, the full refresh. It keeps hasPendingBindings true until
                // the next executeBindings clears it.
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
        // 14 is the BR id this layout uses for viewModel; any other id returns false.
        if (14 == variableId) {
            setViewModel((com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
