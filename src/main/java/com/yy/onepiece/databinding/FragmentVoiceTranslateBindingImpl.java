/*
 * Collects the views of a fragment layout into typed fields and tracks whether a rebind is
 * pending. A static id table tells the data-binding base which child views to place in an array.
 * The private constructor hands ten of those array slots to the superclass and keeps slot 0 as the
 * root. The dirty-flag methods follow the usual binding cycle, but executeBindings writes nothing
 * to any view; it only clears the flags.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.onepiece.R;

public class FragmentVoiceTranslateBindingImpl extends FragmentVoiceTranslateBinding {

    /**
     * A null table means the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is kept
     * for the root, so the table uses slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131299203, 1);
        sViewsWithIds.put(2131299989, 2);
        sViewsWithIds.put(2131299197, 3);
        sViewsWithIds.put(2131297803, 4);
        sViewsWithIds.put(2131300957, 5);
        sViewsWithIds.put(2131300956, 6);
        sViewsWithIds.put(2131297797, 7);
        sViewsWithIds.put(2131297724, 8);
        sViewsWithIds.put(R.id.tvPowerBy, 9);
        sViewsWithIds.put(2131297783, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVoiceTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 sizes the bindings array: the root plus ten id'd views. It must exceed the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables are registered, which is why onFieldChange can answer false. The
        // arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.yy.common.ui.widget.shapeview.ShapeView) bindings[6]
            , (com.yy.common.ui.widget.shapeview.ShapeView) bindings[5]
            );
        // The root's tag was only needed to find it during mapping; clearing it leaves the tag
        // free.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced. hasPendingBindings stays
                // true until executeBindings clears the flags.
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
        // Only variable id 19 is accepted and cast to the view model type. Any other id returns
        // false so the caller knows it was not handled.
        if (19 == variableId) {
            setViewModel((com.yy.onepiece.watchlive.component.presenter.viewmodel.BaseVoiceTranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.watchlive.component.presenter.viewmodel.BaseVoiceTranslateViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; no view property is applied afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
