/*
 * Binds the withdraw-detail layout's views and applies one fixed setup to the left-and-right text
 * view. The static id table tells mapBindings which bindings slot each id-tagged view fills, and
 * the private constructor casts those slots into the base class's view fields. The layout has no
 * variables, so the only dirty bit is 0x1, which invalidateAll sets during construction. The first
 * executeBindings clears that bit and applies the fixed setup. Later runs change nothing unless
 * invalidateAll is called again.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.onepiece.R;

public class ActivityWithdrawDetailInfoBindingImpl extends ActivityWithdrawDetailInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 are found by id. Slots 0 and 1 are not listed here; the constructor reads
        // them as the root layout and the left-and-right text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 2);
        sViewsWithIds.put(R.id.tv_withdraw_status, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_account, 5);
        sViewsWithIds.put(R.id.tv_values, 6);
        sViewsWithIds.put(R.id.tv_transaction_fee, 7);
        sViewsWithIds.put(R.id.layout_error_info, 8);
        sViewsWithIds.put(R.id.tv_error_info, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityWithdrawDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, one for each index 0 through 9 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (com.yy.common.ui.widget.SimpleTitleBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings read on the two tagged views, leaving their tags unused
        // by this binding.
        this.rootLayout.setTag(null);
        this.leftAndRightTextView.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x1 so the fixed values in executeBindings are applied on the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so it also replaces the all-ones starting value
                // of the field.
                mDirtyFlags = 0x1L;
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
        // There are no variables, so any id is reported as accepted while nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the same lock the setters use means bits set
            // during this run survive for the next run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Every argument is a constant (an empty string, 15f twice, false twice and several
            // nulls), so the view gets the same values on every invalidate.
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(this.leftAndRightTextView, "", (java.lang.Integer) null, 15f, false, (java.lang.String) null, (java.lang.Integer) null, 15f, (java.lang.String) null, (java.lang.Integer) null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
