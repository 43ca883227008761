/*
 * Wraps the video player root view in a binding with a single view-model variable. setViewModel
 * only stores the reference: it sets no dirty bit and requests no rebind. executeBindings only
 * clears the flags, so nothing shown here ever changes the view. invalidateAll sets bit 0x2 and
 * requests a rebind, which again just resets the flags.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AthenaWatchLiveVideoBindingImpl extends AthenaWatchLiveVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the single slot, index 0, is the player found from its tag
        // as the root.
        sViewsWithIds = null;
    }

    public AthenaWatchLiveVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AthenaWatchLiveVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.yy.onepiece.stream.audience.video.LiveRoomVideoPlayer) bindings[0]
            );
        this.videoPlayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 15 is accepted. Any other id leaves the view model unchanged and returns false.
        if (15 == variableId) {
            setViewModel((com.yy.onepiece.watchlive.component.athena.video.viewmodel.WatchLiveVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.watchlive.component.athena.video.viewmodel.WatchLiveVideoViewModel viewModel) {
        // Stores without marking anything dirty, so hasPendingBindings is unaffected.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // There is no expression to apply; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
