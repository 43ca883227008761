/*
 * Collects the views of a product item layout into typed fields, with no data expressions. All
 * fourteen child views are found through the id table, and no observable is registered. The
 * dirty-flag methods still follow the binding cycle: invalidateAll makes hasPendingBindings true
 * until executeBindings clears the flags.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.R;

public class ItemSecKillProductBindingImpl extends ItemSecKillProductBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps fourteen view ids to slots 1 to 14; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvCover, 1);
    sViewsWithIds.put(2131297778, 2);
    sViewsWithIds.put(2131298845, 3);
    sViewsWithIds.put(2131297409, 4);
    sViewsWithIds.put(2131300140, 5);
    sViewsWithIds.put(2131300242, 6);
    sViewsWithIds.put(2131296669, 7);
    sViewsWithIds.put(2131300247, 8);
    sViewsWithIds.put(2131300030, 9);
    sViewsWithIds.put(2131300213, 10);
    sViewsWithIds.put(R.id.tvCointaier, 11);
    sViewsWithIds.put(2131300345, 12);
    sViewsWithIds.put(2131300054, 13);
    sViewsWithIds.put(2131300272, 14);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long mDirtyFlags = -1;

  public ItemSecKillProductBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots hold the root plus fourteen views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ItemSecKillProductBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so there is nothing to observe and onFieldChange has no case to handle.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[14]
        , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[12]
        );
    // The root is held as rootLayout; its tag is cleared once mapping has used it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this binding uses.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock; no view is written afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
