/*
 * Binds the layout to an EditSmallVideoViewModel through two LiveData: playStatus picks the
 * playButton drawable, and the size of coverPaths sets the visibility of four layouts.
 * setViewModel and setVariable store the model and set bit 0x4. executeBindings reads each
 * LiveData, registers it as local field 0 or 1, and applies results only for the flags that
 * changed. LiveData updates come back through onFieldChange, which maps field 0 to bit 0x1 and
 * field 1 to bit 0x2, so the next pass recomputes only the affected half. Bit 0x8, set by
 * invalidateAll, refreshes both halves.
 */
package com.yy.onepiece.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.yy.onepiece.R;
import com.yy.onepiece.smallvideo.bean.PlayStatus;

import java.util.ArrayList;

public class FragmentEditSmallVideoTagsBindingImpl extends FragmentEditSmallVideoTagsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed in slots 6 to 18 of the
        // 19-slot array. Slots 1 to 5 hold the tagged bound views, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_title, 6);
        sViewsWithIds.put(2131300498, 7);
        sViewsWithIds.put(2131300510, 8);
        sViewsWithIds.put(R.id.video_label_edit_bottom, 9);
        sViewsWithIds.put(R.id.ivSticker1, 10);
        sViewsWithIds.put(R.id.ivSticker2, 11);
        sViewsWithIds.put(R.id.ivSticker3, 12);
        sViewsWithIds.put(R.id.ivSticker4, 13);
        sViewsWithIds.put(R.id.video_label_edit_image_bar_container, 14);
        sViewsWithIds.put(com.syroren.im.R.id.scrollView, 15);
        sViewsWithIds.put(2131299385, 16);
        sViewsWithIds.put(2131299386, 17);
        sViewsWithIds.put(R.id.video_image_seekbar_selectbar, 18);
    }
    /**
     * Root ConstraintLayout from slot 0, used here only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEditSmallVideoTagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentEditSmallVideoTagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields reserve observer slots 0 and 1 for playStatus and coverPaths. The casts
        // that follow must keep the parent constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.yy.common.ui.widget.CustomHorizontalScrollView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topTitleLayout.setTag(null);
        this.startButtonLayout.setTag(null);
        this.tagLayoutOne.setTag(null);
        this.tagLayoutTwo.setTag(null);
        this.playButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is contained in both 0xd and 0xe, so a full pass
                // recomputes the drawable and all four visibilities.
                mDirtyFlags = 0x8L;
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
        // 4 is the BR id this layout uses for viewModel; other ids return false.
        if (4 == variableId) {
            setViewModel((com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 belongs to both sub-masks, so a new model causes both LiveData to be read again
        // and both registrations to move to the new model's objects.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id tells which LiveData changed and matches the slot passed to
        // updateLiveDataRegistration: 0 for playStatus, 1 for coverPaths.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayStatus((androidx.lifecycle.MutableLiveData<com.yy.onepiece.smallvideo.bean.PlayStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelCoverPaths((androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayStatus(androidx.lifecycle.MutableLiveData<com.yy.onepiece.smallvideo.bean.PlayStatus> ViewModelPlayStatus, int fieldId) {
        // LiveData changes are reported with BR._all. Only then is bit 0x1 set and true returned,
        // so the runtime schedules a rebind.
        if (fieldId == com.yy.onepiece.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverPaths(androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> ViewModelCoverPaths, int fieldId) {
        // Same rule as for playStatus, using bit 0x2 for coverPaths.
        if (fieldId == com.yy.onepiece.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.playStatus
        flag 1 (0x2L): viewModel.coverPaths
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // The model is read once so both halves of the pass use the same one.
            com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel viewModel = this.viewModel;

        ArrayList<String> viewModelCoverPathsValue = null;
        // Starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) only when the list is empty. When
        // the coverPaths half is skipped it stays 0, but topTitleLayout is not updated in that
        // case.
        int viewModelCoverPathsValueSizeInt0Visibility = 0;
        Drawable viewModelPlayStatusDrawable;
        int viewModelCoverPathsValueSizeInt2Visibility;
        int viewModelCoverPathsValueSizeInt1Visibility;

        // 0xf means any of the four flags. When none is set, every result takes its default in the
        // else branch and nothing is applied.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers playStatus, the model and full refresh. A change to coverPaths alone
            // fails this test, since flags 0x2 give 0x2 & 0xd = 0, so the drawable is neither
            // recomputed nor applied.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.playStatus
                    MutableLiveData<PlayStatus> viewModelPlayStatus = null;
                    if (viewModel != null) {
                        viewModelPlayStatus = viewModel.getPlayStatus();
                    }
                    // Registering a null LiveData still replaces the observer in slot 0, so the
                    // previous model's playStatus is no longer watched. The comparison below uses
                    // ==, so a null model, LiveData or value counts as not playing and picks the
                    // start selector.
                    updateLiveDataRegistration(0, viewModelPlayStatus);

                    // read viewModel.playStatus.getValue() == PlayStatus.PLAY_STATUS_PLAYING
                    boolean viewModelPlayStatusEqualsPLAYSTATUSPLAYING = (viewModelPlayStatus != null ? viewModelPlayStatus.getValue() : null) == PlayStatus.PLAY_STATUS_PLAYING;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPlayStatusEqualsPLAYSTATUSPLAYING) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // stop button while playing, start button otherwise
                    viewModelPlayStatusDrawable = viewModelPlayStatusEqualsPLAYSTATUSPLAYING ? getDrawableFromResource(this.playButton, R.drawable.video_label_edit_stop_btn_selector) : getDrawableFromResource(this.playButton, R.drawable.video_label_edit_start_btn_selector);
            }
            else {
                // Stays null when only coverPaths changed. The drawable is not applied in that
                // case.
                viewModelPlayStatusDrawable = null;
            }

            // 0xe covers coverPaths, the model and full refresh. A playStatus-only change (0x1)
            // skips this block and leaves the four layouts as they are.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.coverPaths
                    MutableLiveData<ArrayList<String>> viewModelCoverPaths = null;
                    if (viewModel != null) {
                        viewModelCoverPaths = viewModel.getCoverPaths();
                    }
                    // Same replacement rule as slot 0, here for coverPaths in slot 1.
                    updateLiveDataRegistration(1, viewModelCoverPaths);

                    if (viewModelCoverPaths != null) {
                        // read viewModel.coverPaths.getValue()
                        viewModelCoverPathsValue = viewModelCoverPaths.getValue();
                    }

                    // A missing model, LiveData or list counts as 0 covers. With 2 paths, >0 and
                    // >1 are true and >2 is false. topTitleLayout and startButtonLayout then
                    // become VISIBLE (0), and tagLayoutOne and tagLayoutTwo become GONE (8).
                    int viewModelCoverPathsValueSize = viewModelCoverPathsValue != null ? viewModelCoverPathsValue.size() : 0;
                    boolean viewModelCoverPathsValueSizeInt2 = viewModelCoverPathsValueSize > 2;
                    boolean viewModelCoverPathsValueSizeInt1 = viewModelCoverPathsValueSize > 1;
                    boolean viewModelCoverPathsValueSizeInt0 = viewModelCoverPathsValueSize > 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCoverPathsValueSizeInt2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCoverPathsValueSizeInt1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCoverPathsValueSizeInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // The thresholds are more than 0 covers for topTitleLayout, more than 1 for
                    // startButtonLayout, and more than 2 for both tag layouts. With 0 covers all
                    // four are GONE.
                    viewModelCoverPathsValueSizeInt2Visibility = viewModelCoverPathsValueSizeInt2 ? 0 : 8;
                    viewModelCoverPathsValueSizeInt1Visibility = viewModelCoverPathsValueSizeInt1 ? 0 : 8;
                    if (!viewModelCoverPathsValueSizeInt0) {
                        viewModelCoverPathsValueSizeInt0Visibility = 8;
                    }
            }
            else {
                // These values are never applied, because the setVisibility calls test the same
                // 0xe bits that failed here. They only keep the locals definitely assigned for
                // Java.
                viewModelCoverPathsValueSizeInt2Visibility = 0;
                viewModelCoverPathsValueSizeInt1Visibility = 0;
            }
        }
        else {
            // No flag is set, so nothing below is applied. These values only keep the locals
            // assigned.
            viewModelPlayStatusDrawable = null;
            viewModelCoverPathsValueSizeInt2Visibility = 0;
            viewModelCoverPathsValueSizeInt1Visibility = 0;
        }
        // Visibilities are pushed only when the coverPaths half ran. tagLayoutThree and the
        // remaining views are not changed here.
        if ((dirtyFlags & 0xeL) != 0) {
            this.topTitleLayout.setVisibility(viewModelCoverPathsValueSizeInt0Visibility);
            this.startButtonLayout.setVisibility(viewModelCoverPathsValueSizeInt1Visibility);
            this.tagLayoutOne.setVisibility(viewModelCoverPathsValueSizeInt2Visibility);
            this.tagLayoutTwo.setVisibility(viewModelCoverPathsValueSizeInt2Visibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Applied only when the playStatus half ran, so a coverPaths-only change leaves the
            // current drawable in place.
            ImageViewBindingAdapter.setImageDrawable(this.playButton, viewModelPlayStatusDrawable);
        }
    }
}
