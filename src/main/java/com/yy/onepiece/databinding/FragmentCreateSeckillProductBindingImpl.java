/*
 * Connects a fixed ConstraintLayout screen to the Data Binding runtime without any layout
 * variables or observed fields. The constructor has mapBindings collect views into a 23-slot
 * array. Slot 0 is the root, slots 1 to 7 are the seven views tagged for binding, and slots 8 to
 * 22 come from the id table below. Construction ends with invalidateAll, which schedules one
 * executeBindings pass that writes fixed resource strings into the seven tagged views through
 * their binding adapters. Only invalidateAll marks this binding dirty, so later passes happen only
 * when it is called again.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.R;

public class FragmentCreateSeckillProductBindingImpl extends FragmentCreateSeckillProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot, so mapBindings can find
        // the view by id. Slots 8 through 22 are filled this way, and every slot value must stay
        // below the array size of 23 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_name, 8);
        sViewsWithIds.put(R.id.rl_cover, 9);
        sViewsWithIds.put(2131297844, 10);
        sViewsWithIds.put(2131300494, 11);
        sViewsWithIds.put(2131297774, 12);
        sViewsWithIds.put(2131297271, 13);
        sViewsWithIds.put(R.id.tvSelectedProperty, 14);
        sViewsWithIds.put(2131299063, 15);
        sViewsWithIds.put(2131296261, 16);
        sViewsWithIds.put(2131296744, 17);
        sViewsWithIds.put(2131296742, 18);
        sViewsWithIds.put(2131296551, 19);
        sViewsWithIds.put(R.id.guideLine, 20);
        sViewsWithIds.put(2131300027, 21);
        sViewsWithIds.put(2131297715, 22);
    }
    /**
     * Root view from slot 0, held here so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Public entry point: mapBindings walks root and returns the 23-slot array that the private
     * constructor unpacks.
     */
    public FragmentCreateSeckillProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The parent constructor takes its views by position, so each cast must match the type of the
     * parameter in that position. Swapping two indices hands views to the wrong fields, or fails
     * with ClassCastException at inflation.
     */
    private FragmentCreateSeckillProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[16]
            , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[19]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.view.View) bindings[20]
            , (com.yy.onepiece.ui.widget.leftandright.CommonSwitchOffView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (com.yy.common.ui.widget.image.RecycleImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[1]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[6]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[5]
            , (com.yy.onepiece.ui.widget.leftandright.CommonSelectRefundPolicyView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[2]
            , (com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            );
        // Once mapBindings has read the layout's binding tags on the seven bound views and the
        // root, those tags are cleared. setRootTag then stores this binding on root so it can be
        // looked up from the view.
        this.categoryItem.setTag(null);
        this.refundSwitch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shippingItem.setTag(null);
        this.view1.setTag(null);
        this.view2.setTag(null);
        this.timeItem.setTag(null);
        this.priceItem.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single full-refresh bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has and means rebind everything. The lock
                // pairs with executeBindings, which reads and clears the flags under the same
                // monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, or from any invalidateAll, until executeBindings clears the
     * flags.
     */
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so an invalidateAll that arrives
        // mid-bind sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All seven views get their texts only when the full-refresh bit is set, and each string
        // is read from the view's own resources at bind time. categoryItem, view1 and priceItem
        // also receive a second string as the sixth argument. Every other adapter argument is
        // null.
        if ((dirtyFlags & 0x1L) != 0) {
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(categoryItem, categoryItem.getResources().getString(R.string.buy_limit), null, null, null, categoryItem.getResources().getString(R.string.sec_kill_default_buy_limit), null, null, null, null, null);
            // refundSwitch goes through a different adapter, which takes one string and, as its
            // last argument, the boolean true.
            com.yy.onepiece.ui.widget.leftandright.SwitchOffViewBindingAdapter.setViewProperty(refundSwitch, refundSwitch.getResources().getString(R.string.hot_product_text), null, null, true);
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(shippingItem, shippingItem.getResources().getString(R.string.str_orign_price_or_cur_price), null, null, null, null, null, null, null, null, null);
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(view1, view1.getResources().getString(R.string.postage), null, null, null, view1.getResources().getString(R.string.postage_free), null, null, null, null, null);
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(view2, view2.getResources().getString(R.string.product_category), null, null, null, null, null, null, null, null, null);
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(timeItem, timeItem.getResources().getString(R.string.str_sec_kill_num), null, null, null, null, null, null, null, null, null);
            com.yy.onepiece.ui.widget.leftandright.LeftAndRightTextBindingAdapter.setViewProperty(priceItem, priceItem.getResources().getString(R.string.str_sec_kill_limit_time), null, null, null, priceItem.getResources().getString(R.string.str_limit_time), null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
