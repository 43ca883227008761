/*
 * Binds a video-recording screen's views to a RecordSmallVideoViewModel. Each of six LiveData
 * values from the view model is observed in its own slot, and a change to one sets one bit in
 * mDirtyFlags. setViewModel and invalidateAll set broader bits and request a rebind.
 * executeBindings then takes and clears the flags, reads the current values, and updates only the
 * drawables, visibilities, progress values and duration text whose bit groups are dirty. Every
 * read and write of mDirtyFlags is inside synchronized(this), because setters, change callbacks
 * and the bind pass all share it.
 */
package com.yy.onepiece.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.yy.onepiece.R;
import com.yy.onepiece.smallvideo.bean.RecordStatus;
import com.yy.onepiece.smallvideo.record.viewmodel.RecordSmallVideoViewModel;

public class FragmentRecordVideoBindingImpl extends FragmentRecordVideoBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array for views that have no binding expression,
     * filling slots 7–21.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Slots 0–6 are not in this map; mapBindings finds those views by the binding tags that
        // the constructor later clears.
        viewIdMap.put(2131297471, 7);
        viewIdMap.put(2131300981, 8);
        viewIdMap.put(2131299263, 9);
        viewIdMap.put(2131298135, 10);
        viewIdMap.put(R.id.countdown_point, 11);
        viewIdMap.put(2131298818, 12);
        viewIdMap.put(R.id.record_time_view, 13);
        viewIdMap.put(R.id.time_dot, 14);
        viewIdMap.put(2131297714, 15);
        viewIdMap.put(2131296538, 16);
        viewIdMap.put(2131296542, 17);
        viewIdMap.put(2131296663, 18);
        viewIdMap.put(2131298252, 19);
        viewIdMap.put(2131300057, 20);
        viewIdMap.put(2131299959, 21);
    }

    /**
     * Bit layout: 0x1 delete-mode change, 0x2 progress change through slot 1, 0x4 flash, 0x8
     * progress through slot 3, 0x10 record status, 0x20 hide, 0x40 new view model, 0x80 full
     * rebind. It starts as -1, with every bit set, until the constructor's invalidateAll
     * overwrites it with 0x80.
     */
    private long mDirtyFlags = -1;

    public FragmentRecordVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array: slots 0–21 hold every view handed to the superclass
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    private FragmentRecordVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots (0–5) that onFieldChange handles, and each view is
        // cast from its fixed slot.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[11]
            , (com.zalsaza.api.videorecord.VideoSurfaceView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
        // Clearing the tags the binder used to locate these views turns them back into plain
        // views.
        this.recordButton.setTag(null);
        this.recordTimeView.setTag(null);
        this.deleteButton.setTag(null);
        this.flashButton.setTag(null);
        this.recordProgressBar.setTag(null);
        this.recordTimeText.setTag(null);
        this.timeDot.setTag(null);
        setRootTag(root);
        // Without this, nothing would be bound until some LiveData or the view model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask that executeBindings tests, so the next pass
                // recomputes and writes every bound view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x40 and 0x80 bits that no LiveData sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and it is routed to setViewModel; any other id returns
        // false to report that nothing was set.
        if (9 == variableId) {
            setViewModel((com.yy.onepiece.smallvideo.record.viewmodel.RecordSmallVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.smallvideo.record.viewmodel.RecordSmallVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every group mask, so a new view model, or null, rebinds all views and
            // re-registers all six LiveData slots.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Returning true tells ViewDataBinding to schedule a rebind, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onSelectionChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onDurationChanged((MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onFlashChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onProgressChanged((MutableLiveData<Float>) object, fieldId);
            case 4 :
                return onRecordStatusChanged((MutableLiveData<RecordStatus>) object, fieldId);
            case 5 :
                return onHideChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectionChanged(MutableLiveData<Boolean> SelectionChanged, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDurationChanged(MutableLiveData<Float> DurationChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlashChanged(MutableLiveData<Boolean> FlashChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(MutableLiveData<Float> ProgressChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecordStatusChanged(MutableLiveData<RecordStatus> RecordStatusChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onHideChanged(MutableLiveData<Boolean> HideChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means every group below uses the same view model, even if
        // setViewModel runs during the pass.
        RecordSmallVideoViewModel viewModel = this.viewModel;
        // These defaults are what gets applied when the view model is null. The delete icon uses
        // the non-section selector, both progress values are 0, the time view and delete button
        // are GONE, and the duration text is null. The record button shows the idle background,
        // the flash icon shows off, and the flash button is VISIBLE.
        Drawable deleteButtonDrawable = null;
        int secondaryProgress = 0;
        int recordTimeViewVisibility = 0;
        int deleteButtonVisibility = 0;
        Drawable recordButtonDrawable = null;
        Drawable flashButtonDrawable = null;
        int mainProgress = 0;
        int flashButtonVisibility = 0;
        String durationText = null;

        // 0xff covers all eight defined bits, so any pending flag enters the compute phase.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc9 is 0x80|0x40|0x8|0x1: full rebind, new view model, progress (slot 3) or
            // delete-mode change.
            if ((dirtyFlags & 0xc9L) != 0) {
                MutableLiveData<Boolean> sectionEnabledData = null;
                MutableLiveData<Float> progressData = null;
                if (viewModel != null) {
                    sectionEnabledData = viewModel.getSelectDeleteMode();
                    progressData = viewModel.getRecordProgress();
                }
                // This re-points slots 0 and 3 at the current view model's LiveData; with null,
                // the slot stops observing whatever it held before.
                updateLiveDataRegistration(0, sectionEnabledData);
                updateLiveDataRegistration(3, progressData);
                Boolean sectionEnabledValue = sectionEnabledData != null ? sectionEnabledData.getValue() : null;
                Float progressValue = progressData != null ? progressData.getValue() : null;
                // safeUnbox turns a missing value into false or 0f, so an unset LiveData behaves
                // as off or zero.
                boolean sectionEnabled = ViewDataBinding.safeUnbox(sectionEnabledValue);
                float progress = ViewDataBinding.safeUnbox(progressValue);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (sectionEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // 0xc1 leaves out the progress bit 0x8. A progress-only change therefore
                // recomputes mainProgress but keeps the delete drawable and the secondary
                // progress.
                if ((dirtyFlags & 0xc1L) != 0) {
                    deleteButtonDrawable = getDrawableFromResource(this.deleteButton, sectionEnabled
                            ? R.drawable.delete_section_video_record_selector
                            : R.drawable.delete_video_record_selector);
                    secondaryProgress = viewModel != null ? viewModel.getLastProgress(sectionEnabled) : 0;
                }
                if (viewModel != null) {
                    mainProgress = viewModel.getProgressBeforeLast(sectionEnabled, progress);
                }
            }
            // 0xd2 is 0x80|0x40|0x10|0x2: full rebind, new view model, record status or progress
            // through slot 1.
            if ((dirtyFlags & 0xd2L) != 0) {
                MutableLiveData<Float> progressData = null;
                MutableLiveData<RecordStatus> statusData = null;
                if (viewModel != null) {
                    progressData = viewModel.getRecordProgress();
                    statusData = viewModel.getRecordStatus();
                }
                // Slot 1 observes the same getRecordProgress LiveData as slot 3. One progress
                // update therefore sets both 0x2 and 0x8, refreshing the duration view and the
                // progress bar.
                updateLiveDataRegistration(1, progressData);
                updateLiveDataRegistration(4, statusData);
                Float progressValue = progressData != null ? progressData.getValue() : null;
                RecordStatus status = statusData != null ? statusData.getValue() : null;
                float progress = ViewDataBinding.safeUnbox(progressValue);
                // 0xc2 is reached by progress changes but not by status changes, so the duration
                // text and time-view visibility follow progress alone.
                if ((dirtyFlags & 0xc2L) != 0) {
                    boolean showDuration = false;
                    if (viewModel != null) {
                        showDuration = viewModel.isValidDuration(progress);
                        durationText = viewModel.formatDuration(progress);
                    }
                    if (showDuration) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                    // For example, if isValidDuration returns false for progress 0, the time view
                    // is GONE while durationText still holds formatDuration's result.
                    recordTimeViewVisibility = showDuration ? View.VISIBLE : View.GONE;
                }
                // This is recomputed for every status or progress change; without a view model the
                // delete button is GONE.
                boolean deleteButtonVisible = viewModel != null && viewModel.canSaveSegment(progress, status);
                if (deleteButtonVisible) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                deleteButtonVisibility = deleteButtonVisible ? View.VISIBLE : View.GONE;
                // 0xd0 is reached by status changes but not by progress changes, so the record
                // icon depends only on RecordStatus.
                if ((dirtyFlags & 0xd0L) != 0) {
                    // Only RECORD_STATUS_START shows the recording icon; any other status, or
                    // null, shows the idle button background.
                    boolean recording = status == RecordStatus.RECORD_STATUS_START;
                    if (recording) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                    recordButtonDrawable = getDrawableFromResource(this.recordButton, recording
                            ? R.drawable.ic_video_recording
                            : R.drawable.bg_video_record_btn);
                }
            }
            // 0xc4 is 0x80|0x40|0x4, so only a flash change, a full rebind or a new view model
            // reselects the flash icon.
            if ((dirtyFlags & 0xc4L) != 0) {
                MutableLiveData<Boolean> flashData = null;
                if (viewModel != null) {
                    flashData = viewModel.getFlashData();
                }
                updateLiveDataRegistration(2, flashData);
                boolean flashOn = ViewDataBinding.safeUnbox(flashData != null ? flashData.getValue() : null);
                if (flashOn) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                flashButtonDrawable = getDrawableFromResource(this.flashButton, flashOn
                        ? R.drawable.shot_btn_flash_open_nor
                        : R.drawable.shot_btn_flash_shut_nor);
            }
            // 0xe0 is 0x80|0x40|0x20. When the hide flag is true the flash button is GONE; when it
            // is false or unset the button is VISIBLE.
            if ((dirtyFlags & 0xe0L) != 0) {
                MutableLiveData<Boolean> hideData = null;
                if (viewModel != null) {
                    hideData = viewModel.getHideData();
                }
                updateLiveDataRegistration(5, hideData);
                boolean hide = ViewDataBinding.safeUnbox(hideData != null ? hideData.getValue() : null);
                if (hide) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                flashButtonVisibility = hide ? View.GONE : View.VISIBLE;
            }
        }
        // The apply phase reuses the compute masks, so each view is written only when its inputs
        // are dirty. For example, a flash change sets 0x4, passes only the 0xc4 test, and rewrites
        // just the flash drawable.
        if ((dirtyFlags & 0xd0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.recordButton, recordButtonDrawable);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.recordTimeView.setVisibility(recordTimeViewVisibility);
            TextViewBindingAdapter.setText(this.recordTimeText, durationText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.deleteButton, deleteButtonDrawable);
            this.recordProgressBar.setSecondaryProgress(secondaryProgress);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            this.deleteButton.setVisibility(deleteButtonVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.flashButton, flashButtonDrawable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.flashButton.setVisibility(flashButtonVisibility);
        }
        // Main progress is applied under 0xc9, so a progress change (0x8) updates it, while
        // secondary progress waits for 0xc1.
        if ((dirtyFlags & 0xc9L) != 0) {
            this.recordProgressBar.setProgress(mainProgress);
        }
    }
}
