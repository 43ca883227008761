/*
 * Binds the shop comment digest layout, whose root is a ShapeConstraintLayout. The constructor
 * maps six slots, passes five views to the base class, clears the root's marker tag and
 * invalidates once. Variable id 13 sets the view model, but no dirty bit is set for it and
 * executeBindings only clears the pending bits. onFieldChange has no cases, since no fields are
 * observed.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.R;

public class FragmentShopCommentDigestBindingImpl extends FragmentShopCommentDigestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 become the top and bottom dividers, slot 3 the name text, slot 4 (the view
        // with id tvJumpAll) contentText, and slot 5 the tags view.
        sViewsWithIds.put(2131296805, 1);
        sViewsWithIds.put(2131296806, 2);
        sViewsWithIds.put(2131300010, 3);
        sViewsWithIds.put(R.id.tvJumpAll, 4);
        sViewsWithIds.put(2131299747, 5);
    }
    @NonNull
    private final com.yy.common.ui.widget.shapeview.ShapeConstraintLayout mboundView0;

    public FragmentShopCommentDigestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShopCommentDigestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (com.yy.onepiece.shop.widget.AutoFixedTagsView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.yy.common.ui.widget.shapeview.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one pending full bind.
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
        // Only variable id 13 is accepted; any other id returns false and stores nothing.
        if (13 == variableId) {
            setViewModel((com.yy.onepiece.shop.presenter.CommentDigestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.shop.presenter.CommentDigestViewModel ViewModel) {
        // Stores the reference only; the bind pass never reads it.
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
        // The pass consists of taking and clearing the bits under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
