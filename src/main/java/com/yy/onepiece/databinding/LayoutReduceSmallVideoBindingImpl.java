package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the small video trim screen: it holds the reduce view model (variable 11) and binds no expression.
 */
public class LayoutReduceSmallVideoBindingImpl extends ViewDataBinding {

    @Nullable
    private com.yy.onepiece.smallvideo.edit.reduce.SmallVideoReduceViewModel reduceViewModel;

    public LayoutReduceSmallVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (11 == variableId) {
            this.reduceViewModel = (com.yy.onepiece.smallvideo.edit.reduce.SmallVideoReduceViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
