/*
 * Implements the notice form binding with one dirty bit per input, so that only views whose inputs
 * changed are recomputed. Setters and LiveData callbacks set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings then takes and clears the bits, rereads each affected
 * LiveData from the view model, re-registers observers in slots 0–5 and hands the values to static
 * binding adapters on CreateNoticeLiveActivity. Bit 6 tracks the formatter and bit 7 the view
 * model; bit 8 is set only by invalidateAll and forces every group to run.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.BR;
import com.yy.onepiece.R;

public class NoticeLiveBindingImpl extends NoticeLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to slots 7–11 of the 12-slot array
        // built by mapBindings; slots 0–6 hold the root and the views this binding updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 7);
        sViewsWithIds.put(R.id.action_button, 8);
        sViewsWithIds.put(R.id.action_img, 9);
        sViewsWithIds.put(R.id.action_text, 10);
        sViewsWithIds.put(R.id.action_title, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Label for the repeat setting, filled from the formatter's getRepeatLabel result through
     * bindRepeatTxt.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Date text, filled from the view model's getDate LiveData through bindDate.
     */
    @NonNull
    private final TextView mboundView5;

    public NoticeLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 12-element array; the private constructor
        // then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NoticeLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of LiveData slots, matching cases 0–5 in onFieldChange and
        // the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 6
            , (com.yy.common.ui.widget.shapeview.ShapeRelativeLayout) bindings[8]
            , (com.yy.common.ui.widget.shapeview.ShapeTextView) bindings[11]
            , (com.yy.common.ui.widget.shapeview.ShapeImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.yy.common.ui.NoticePickTimeView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.CheckBox) bindings[3]
            , (com.yy.common.ui.widget.SimpleRightTextTitleBar) bindings[7]
            );
        // The setTag(null) calls clear the tags left on the mapped views once mapping is done.
        this.coverImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleInput.setTag(null);
        this.pickTimeView.setTag(null);
        this.checkBox.setTag(null);
        // setRootTag ties this binding to the root view; invalidateAll then replaces the all-ones
        // starting flags with bit 8 alone and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 8 is part of every group mask (0x181, 0x182, 0x1c4,
                // 0x188, 0x190, 0x1a0), so on its own it makes the next pass refresh all six
                // views, and other bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from LiveData changes that have not
            // been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the id setStatusFormatter reports through notifyPropertyChanged, and 18 is the
        // one setViewModel reports; any other id is ignored, and false tells the caller this
        // layout has no such variable.
        if (5 == variableId) {
            setStatusFormatter((com.yy.onepiece.mobilelive.notice.NoticeLivePresenter) variable);
        }
        else if (18 == variableId) {
            setViewModel((com.yy.onepiece.mobilelive.notice.CreateNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusFormatter(@Nullable com.yy.onepiece.mobilelive.notice.NoticeLivePresenter StatusFormatter) {
        this.statusFormatter = StatusFormatter;
        synchronized(this) {
            // Bit 6 appears only in mask 0x1c4, so a new formatter reruns just the repeat-label
            // group: the toggle is reread and mboundView4 relabelled, while the other five views
            // are left alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.yy.onepiece.mobilelive.notice.CreateNoticeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 7 is in every group mask, so a new view model, or null, makes the next pass
            // reread all six LiveData and re-register each slot against the new instance.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 date, 1 cover, 2 repeat
        // flag, 3 description, 4 time-check flag, 5 picked time; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onToggleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onContentChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onTimeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other field id returns false and
        // leaves the flags as they were. The five handlers below follow the same rule for bits 0x2
        // through 0x20.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToggleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelToggle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onContentChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTimeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // written sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleGetValue = null;
        com.yy.onepiece.mobilelive.notice.NoticeLivePresenter statusFormatter = this.statusFormatter;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;
        java.lang.String statusFormatterToStringEnabledViewModelToggleGetValue = null;
        java.lang.String viewModelTimeGetValue = null;
        java.lang.String viewModelHintGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelToggle = null;
        com.yy.onepiece.mobilelive.notice.CreateNoticeViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelEnabledGetValue = null;
        java.lang.String viewModelContentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHint = null;
        java.lang.Boolean viewModelToggleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;

        // 0x1ff covers bits 0–8; when none is set, nothing is read here and no view below is
        // touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the date (bit 0) plus the view model (bit 7) plus a full refresh (bit 8).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getDate();
                    }
                    // Called even when viewModelHint is null; that drops the observer on the
                    // previous LiveData in slot 0, so an old view model can no longer mark this
                    // binding dirty.
                    updateLiveDataRegistration(0, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.hint.getValue()
                        viewModelHintGetValue = viewModelHint.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getLiveCover();
                    }
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            // 0x1c4 adds bit 6, so this group depends on both the view model and the formatter.
            // Example: a toggle value of true with a formatter set yields getRepeatLabel(true);
            // with no formatter the label stays null even though the toggle was read.
            if ((dirtyFlags & 0x1c4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toggle
                        viewModelToggle = viewModel.getRepeatEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelToggle);


                    if (viewModelToggle != null) {
                        // read viewModel.toggle.getValue()
                        viewModelToggleGetValue = viewModelToggle.getValue();
                    }


                    // The toggle value may itself be null (no view model, no LiveData or no value
                    // yet) and is passed unchanged to getRepeatLabel.
                    if (statusFormatter != null) {
                        // read statusFormatter.getRepeatLabel(viewModel.toggle.getValue())
                        statusFormatterToStringEnabledViewModelToggleGetValue = statusFormatter.getRepeatLabel(viewModelToggleGetValue);
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(3, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentGetValue = viewModelContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getTimeCheckEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getPickedTime();
                    }
                    updateLiveDataRegistration(5, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeGetValue = viewModelTime.getValue();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask that gated its read, so
        // a group that did not run keeps its old view content and its null locals are never
        // applied.
        if ((dirtyFlags & 0x182L) != 0) {

            // Maps the cover LiveData (getLiveCover) onto coverImage; the adapter receives null
            // when there is no view model or no value.
            com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity.bindImg(this.coverImage, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1c4L) != 0) {

            com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity.bindRepeatTxt(this.mboundView4, statusFormatterToStringEnabledViewModelToggleGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity.bindDate(this.mboundView5, viewModelHintGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The description value is pushed into the editable titleInput one way only; this
            // class writes nothing typed in the field back to the view model.
            com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity.bindDesTxt(this.titleInput, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity.bindTime(this.pickTimeView, viewModelTimeGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // checkBox state comes from getTimeCheckEnabled; a null Boolean reaches bindCheck as
            // null, not as false.
            com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity.bindCheck(this.checkBox, viewModelEnabledGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hint
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.toggle
        flag 3 (0x8L): viewModel.content
        flag 4 (0x10L): viewModel.enabled
        flag 5 (0x20L): viewModel.time
        flag 6 (0x40L): statusFormatter
        flag 7 (0x80L): viewModel
    flag mapping end*/
}
