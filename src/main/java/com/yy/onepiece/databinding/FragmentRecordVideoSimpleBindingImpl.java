/*
 * Binds a RecordVideoSimpleViewModel to a recording screen: five LiveData values read from the
 * view model drive two progress bars, the record button image, the flash icon, a time label and
 * several visibility toggles. The five values are the record-enabled flag, the record progress
 * (observed in both slot 1 and slot 3), the camera-ready flag and the record status. Changes
 * arrive as dirty bits: setViewModel, invalidateAll and the onChange handlers OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * those bits, recomputes only the values whose mask overlaps them, re-registers the LiveData it
 * reads, and writes to the views under the same masks.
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
import com.yy.onepiece.smallvideo.record.viewmodel.RecordVideoSimpleViewModel;
import com.yy.onepiece.ui.widget.ArcProgressBar;

public class FragmentRecordVideoSimpleBindingImpl extends FragmentRecordVideoSimpleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings looks up each key and stores the matching view at the given index of the
        // bindings array, so these eight views fill slots 10 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297471, 10);
        sViewsWithIds.put(2131300981, 11);
        sViewsWithIds.put(2131299263, 12);
        sViewsWithIds.put(2131298135, 13);
        sViewsWithIds.put(2131298818, 14);
        sViewsWithIds.put(2131298582, 15);
        sViewsWithIds.put(2131296677, 16);
        sViewsWithIds.put(R.id.bottom_container, 17);
    }
    /**
     * These two text views have no field in the base class. They are kept here so executeBindings
     * can toggle their visibility together with beautyButton and recordTipsImage.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentRecordVideoSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array; index 17, the bottom container, is the highest
        // slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRecordVideoSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching the five cases in onFieldChange and
        // the dirty bits 0x1 to 0x10. The casts must stay in the base constructor's parameter
        // order.
        super(bindingComponent, root, 5
            , (com.yy.onepiece.ui.widget.ArcProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[16]
            , (com.zalsaza.api.videorecord.VideoSurfaceView) bindings[10]
            , (android.view.View) bindings[13]
            , (com.yy.onepiece.cameraview.view.NineBoxView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // Clears the marker tags that mapBindings used to find these views.
        this.arcProgressBar.setTag(null);
        this.backgroundImage.setTag(null);
        this.beautyButton.setTag(null);
        this.recordTipsImage.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.cameraFlash.setTag(null);
        this.recordProgressBar.setTag(null);
        this.recordTimeText.setTag(null);
        this.simpleRecordContainer.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than OR'd, because 0x40 is part of every mask in
                // executeBindings and already forces every value to be recomputed.
                mDirtyFlags = 0x40L;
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
        // Only variable id 9 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (9 == variableId) {
            setViewModel((com.yy.onepiece.smallvideo.record.viewmodel.RecordVideoSimpleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x20, which is also part of every mask, so a new view model refreshes every view. With
     * null, the views fall back to fixed defaults: progress 0, delete, tips and arc views GONE,
     * the idle record drawable, and the flash-off icon.
     */
    public void setViewModel(@Nullable com.yy.onepiece.smallvideo.record.viewmodel.RecordVideoSimpleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; slots 0 to 4 map to bits
        // 0x1 to 0x10. A true return tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondaryProgress((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<com.yy.onepiece.smallvideo.bean.RecordStatus>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRecording, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id sets no bit and returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelProgress, int fieldId) {
        // Reached for slot 1. The progress LiveData is registered in both slot 1 and slot 3, so a
        // progress change also sets 0x8 through the slot-3 handler.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryProgress(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelSecondaryProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<com.yy.onepiece.smallvideo.bean.RecordStatus> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next rebind and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same view model even if
        // setViewModel runs concurrently.
        RecordVideoSimpleViewModel viewModel = mViewModel;
        int recordProgress;
        Drawable recordButtonDrawable;
        String recordTimeString;
        int smallRecordTipsVisibility;
        int secondaryProgress;
        int smallRecordDeleteVisibility;
        Drawable flashDrawable;
        int recordingVisibility;
        // 0x7f covers all seven input bits. Every write mask below is a subset of it, so when it
        // is clear no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x69 covers invalidate-all, a new view model, slot 3 (progress) and slot 0 (record
            // enabled), which are the inputs to both progress bars.
            if ((dirtyFlags & 0x69L) != 0) {
                MutableLiveData<Boolean> viewModelIsRecording;
                MutableLiveData<Float> viewModelProgress;
                if (viewModel != null) {
                    viewModelIsRecording = viewModel.getRecordEnabled();
                    viewModelProgress = viewModel.getMRecordProgress();
                } else {
                    viewModelIsRecording = null;
                    viewModelProgress = null;
                }
                // Replaces the observer in each slot. Passing null, when there is no view model,
                // drops the old registration so a previous view model's LiveData stops setting
                // bits.
                updateLiveDataRegistration(0, viewModelIsRecording);
                updateLiveDataRegistration(3, viewModelProgress);
                Boolean isRecordingValue = viewModelIsRecording != null ? viewModelIsRecording.getValue() : null;
                Float progressValue = viewModelProgress != null ? viewModelProgress.getValue() : null;
                // safeUnbox turns null into false or 0f, so a LiveData with no value yet counts as
                // not recording and zero progress.
                boolean isRecording = ViewDataBinding.safeUnbox(isRecordingValue);
                float progress = ViewDataBinding.safeUnbox(progressValue);
                // 0x61 leaves out 0x8. A progress-only change therefore leaves secondaryProgress
                // at the placeholder 0, which is never written because setSecondaryProgress at the
                // end is guarded by the same 0x61 mask.
                if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                    secondaryProgress = viewModel.getLastProgress(isRecording);
                } else {
                    secondaryProgress = 0;
                }
                if (viewModel != null) {
                    recordProgress = viewModel.getPreviousProgress(isRecording, progress);
                } else {
                    recordProgress = 0;
                }
            } else {
                recordProgress = 0;
                secondaryProgress = 0;
            }
            // 0x72 covers invalidate-all, a new view model, status (0x10) and slot 1 progress
            // (0x2); the label text and both visibility groups depend on these.
            if ((dirtyFlags & 0x72L) != 0) {
                MutableLiveData<Float> viewModelProgress;
                MutableLiveData<RecordStatus> viewModelStatus;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getMRecordProgress();
                    viewModelStatus = viewModel.getRecordStatus();
                } else {
                    viewModelProgress = null;
                    viewModelStatus = null;
                }
                updateLiveDataRegistration(1, viewModelProgress);
                updateLiveDataRegistration(4, viewModelStatus);
                Float progressValue = viewModelProgress != null ? viewModelProgress.getValue() : null;
                RecordStatus status;
                if (viewModelStatus != null) {
                    status = viewModelStatus.getValue();
                } else {
                    status = null;
                }
                float progress = ViewDataBinding.safeUnbox(progressValue);
                // 0x62 leaves out status. For example, a status-only change (0x10) skips the
                // delete visibility and the time text, and the matching write below is skipped as
                // well.
                long deleteFlags = dirtyFlags & 0x62L;
                if (deleteFlags != 0) {
                    boolean showSmallRecordDelete;
                    if (viewModel != null) {
                        showSmallRecordDelete = viewModel.isLongEnough(progress);
                        recordTimeString = viewModel.formatDuration(progress);
                    } else {
                        showSmallRecordDelete = false;
                        recordTimeString = null;
                    }
                    if (deleteFlags != 0) {
                        if (showSmallRecordDelete) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if (showSmallRecordDelete) {
                        smallRecordDeleteVisibility = View.VISIBLE;
                    } else {
                        smallRecordDeleteVisibility = View.GONE;
                    }
                } else {
                    smallRecordDeleteVisibility = 0;
                    recordTimeString = null;
                }
                boolean showSmallRecordTips;
                if (viewModel != null) {
                    // Depends on both progress and status, so it is recomputed whenever any bit in
                    // 0x72 is set. A null view model yields false, which makes the tips GONE.
                    showSmallRecordTips = viewModel.canFinishRecording(progress, status);
                } else {
                    showSmallRecordTips = false;
                }
                if ((dirtyFlags & 0x72L) != 0) {
                    if (showSmallRecordTips) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (showSmallRecordTips) {
                    smallRecordTipsVisibility = View.VISIBLE;
                } else {
                    smallRecordTipsVisibility = View.GONE;
                }
                // 0x70 covers invalidate-all, a new view model and status: the inputs to the arc
                // bar's visibility and the record button image.
                long statusFlags = dirtyFlags & 0x70L;
                if (statusFlags != 0) {
                    boolean recording;
                    if (viewModel != null) {
                        recording = viewModel.isRecording(status);
                    } else {
                        recording = false;
                    }
                    if (statusFlags != 0) {
                        if (recording) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    int recordingIsStart;
                    // Compared by identity with the START constant. A null status or any other
                    // status selects the idle drawable.
                    if (status == RecordStatus.RECORD_STATUS_START) {
                        recordingIsStart = 1;
                    } else {
                        recordingIsStart = 0;
                    }
                    if ((dirtyFlags & 0x70L) != 0) {
                        if (recordingIsStart != 0) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    if (recording) {
                        recordingVisibility = View.VISIBLE;
                    } else {
                        recordingVisibility = View.GONE;
                    }
                    recordButtonDrawable = recordingIsStart != 0
                        ? getDrawableFromResource(this.backgroundImage, R.drawable.ic_recording)
                        : getDrawableFromResource(this.backgroundImage, R.drawable.ic_tobe_record);
                } else {
                    recordButtonDrawable = null;
                    recordingVisibility = 0;
                }
            } else {
                smallRecordTipsVisibility = 0;
                recordButtonDrawable = null;
                recordTimeString = null;
                recordingVisibility = 0;
                smallRecordDeleteVisibility = 0;
            }
            // 0x64 covers invalidate-all, a new view model and slot 2, the camera-ready LiveData
            // that picks the flash icon.
            long lightFlags = dirtyFlags & 0x64L;
            if (lightFlags != 0) {
                MutableLiveData<Boolean> viewModelIsLight;
                if (viewModel != null) {
                    viewModelIsLight = viewModel.getCameraReady();
                } else {
                    viewModelIsLight = null;
                }
                updateLiveDataRegistration(2, viewModelIsLight);
                // A missing view model or an unset value unboxes to false, which selects the
                // flash-off drawable.
                boolean isLight = ViewDataBinding.safeUnbox(viewModelIsLight != null ? viewModelIsLight.getValue() : null);
                if (lightFlags != 0) {
                    if (isLight) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                flashDrawable = isLight
                    ? getDrawableFromResource(this.cameraFlash, R.drawable.shot_btn_flash_open_nor)
                    : getDrawableFromResource(this.cameraFlash, R.drawable.shot_btn_flash_shut_nor);
            } else {
                flashDrawable = null;
            }
        } else {
            // These defaults are never written to views, because every write mask below lies
            // inside 0x7f.
            recordingVisibility = 0;
            recordProgress = 0;
            smallRecordDeleteVisibility = 0;
            recordButtonDrawable = null;
            smallRecordTipsVisibility = 0;
            flashDrawable = null;
            recordTimeString = null;
            secondaryProgress = 0;
        }
        // Each group of views is written only when its mask overlaps the bits. For example, a
        // progress change sets 0x2 and 0x8, which fires the 0x69, 0x62 and 0x72 writes but not
        // 0x70, 0x64 or 0x61.
        if ((dirtyFlags & 0x70L) != 0) {
            this.arcProgressBar.setVisibility(recordingVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, recordButtonDrawable);
        }
        if ((dirtyFlags & 0x69L) != 0) {
                // The same computed value drives both the arc bar and the linear bar, so the two
                // always show the same primary progress.
                ArcProgressBar.bindProgress(this.arcProgressBar, recordProgress);
                this.recordProgressBar.setProgress(recordProgress);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                this.beautyButton.setVisibility(smallRecordDeleteVisibility);
            this.mboundView9.setVisibility(smallRecordDeleteVisibility);
            TextViewBindingAdapter.setText(this.recordTimeText, recordTimeString);
        }
        if ((dirtyFlags & 0x72L) != 0) {
                this.recordTipsImage.setVisibility(smallRecordTipsVisibility);
                this.mboundView7.setVisibility(smallRecordTipsVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.cameraFlash, flashDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                this.recordProgressBar.setSecondaryProgress(secondaryProgress);
        }
    }
    // bits 0x1-0x10: live data fields, 0x20: viewModel, 0x40: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
