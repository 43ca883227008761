/*
 * Binds the live sale ranking screen to its view model by finding the layout's views, watching the
 * model's loading and ranking LiveData, and writing their values into text and visibility. Setters
 * and LiveData callbacks do not touch views. They record what changed as bits in a dirty mask and
 * request a rebind. executeBindings later snapshots the mask and refreshes only the view groups
 * whose bits are set. The loading bit drives the empty layout and the ranking bit drives the sales
 * texts and week-rank views. A new view model or a full invalidation sets a bit that refreshes
 * both groups.
 */
package com.yy.onepiece.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.R;

public class FragmentLiveSaleRankingBindingImpl extends FragmentLiveSaleRankingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an ID but no bound expression, each paired with its slot in the
        // bindings array. The bound views fill slots 0 to 9, so these take slots 10 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rankIcon, 10);
        sViewsWithIds.put(R.id.title2Text, 11);
        sViewsWithIds.put(R.id.tvTitle3, 12);
        sViewsWithIds.put(R.id.rlWeekRank, 13);
        sViewsWithIds.put(R.id.weekTitleText, 14);
    }
    /**
     * The root and the bound text views at slots 8 and 9 have no public field, so they are kept
     * here for executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.yy.onepiece.ui.widget.autotext.AutoTextView mboundView8;
    @NonNull
    private final com.yy.onepiece.ui.widget.autotext.AutoTextView mboundView9;

    public FragmentLiveSaleRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: slots 0 to 9 for bound views plus 10 to 14 for the
        // ID-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLiveSaleRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable-field count and matches the two LiveData slots used with
        // updateLiveDataRegistration. Each cast slot must line up with the base constructor's
        // positional parameter.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[2]
            , (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[3]
            , (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each bound view's tag removes the layout marker that mapBindings used to find
        // it.
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.yy.onepiece.ui.widget.autotext.AutoTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.emptyLayout.setTag(null);
        this.dayGmvText.setTag(null);
        this.yesterdayGmvText.setTag(null);
        this.dayOrderCountText.setTag(null);
        this.yesterdayOrderCountText.setTag(null);
        this.weekRankLabel.setTag(null);
        this.weekRankText.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then schedules the
        // first full bind, so views show the initial state without waiting for a change.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone gives a full refresh because both group masks include it: 0x8 &
                // 0xd and 0x8 & 0xe are both 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable id handled here and is the same id notified in setViewModel. Any
        // other id returns false, so the caller can tell the value was not applied.
        if (16 == variableId) {
            setViewModel((com.yy.onepiece.mobilelive.template.component.viewmodel.LiveSaleRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.yy.onepiece.mobilelive.template.component.viewmodel.LiveSaleRankingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in both masks (0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4). A new view model
            // therefore re-reads and re-registers both LiveData and refreshes every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData and 1 is the ranking LiveData, the same indexes
        // passed to updateLiveDataRegistration. Returning true tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRankInfo((androidx.lifecycle.MutableLiveData<com.cynelix.core.order.bean.LiveSaleRankInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting 0x1 reaches only the 0xd
        // group, because 0x1 & 0xe is 0, so the sales texts are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRankInfo(androidx.lifecycle.MutableLiveData<com.cynelix.core.order.bean.LiveSaleRankInfo> ViewModelRankInfo, int fieldId) {
        // Setting 0x2 reaches only the 0xe group, because 0x2 & 0xd is 0, so the empty layout's
        // visibility is not recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, false or 0. With no view model or no LiveData value, the
        // texts are set from null and the week-rank views end up GONE.
        androidx.lifecycle.MutableLiveData<com.cynelix.core.order.bean.LiveSaleRankInfo> viewModelRankInfo = null;
        boolean viewModelIsLoadingBooleanVar = false;
        int viewModelIsLoadingBooleanVarGoneViewVisible = 0;
        com.yy.onepiece.mobilelive.template.component.viewmodel.LiveSaleRankingViewModel viewModel = this.viewModel;
        java.lang.String viewModelRankInfoYesterdayGmvShowStringJavaLangString = null;
        boolean viewModelRankInfoShowWeekRank = false;
        java.lang.String viewModelRankInfoYesterdayOrderCount = null;
        java.lang.String viewModelRankInfoDayOrderCountString = null;
        java.lang.String viewModelRankInfoPreWeekGmvDiffShowString = null;
        java.lang.String viewModelRankInfoWeekRankShowString = null;
        java.lang.String viewModelRankInfoDayGmvShowString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.cynelix.core.order.bean.LiveSaleRankInfo viewModelRankInfoJavaLangObjectNull = null;
        java.lang.Boolean viewModelIsLoadingBoolean = null;
        java.lang.String preWeekGmvRankShowStirng = null;
        int viewModelRankInfoShowWeekRankGoneViewVisible = 0;

        // 0xf covers bits 0 to 3, so any recorded change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Re-registering slot 0 on each pass makes the binding observe whichever
                    // LiveData the current view model returns. With no view model, null is passed.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    // A missing LiveData or value leaves the Boolean null, which safeUnbox turns
                    // into false, so the empty layout becomes VISIBLE. A true value hides it with
                    // GONE.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingBoolean = viewModelIsLoading.getValue();
                    }


                    // read safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingBooleanVar = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingBoolean);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsLoadingBooleanVar) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (safeUnbox(viewModel.isLoading.getValue())) ? (View.GONE) : (View.VISIBLE)
                    viewModelIsLoadingBooleanVarGoneViewVisible = ((viewModelIsLoadingBooleanVar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Runs when bit 0x2, 0x4 or 0x8 is set. It re-reads all ranking strings together
            // because they all come from one LiveData value.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rankInfo
                        viewModelRankInfo = viewModel.getRankInfo();
                    }
                    updateLiveDataRegistration(1, viewModelRankInfo);


                    if (viewModelRankInfo != null) {
                        // read viewModel.rankInfo.getValue()
                        viewModelRankInfoJavaLangObjectNull = viewModelRankInfo.getValue();
                    }


                    // For example, a null ranking value keeps every string null and showWeekRank
                    // false, which later sets both the week rank label and the week rank text to
                    // GONE.
                    if (viewModelRankInfoJavaLangObjectNull != null) {
                        // read viewModel.rankInfo.getValue().yesterdayGmvShowString
                        viewModelRankInfoYesterdayGmvShowStringJavaLangString = viewModelRankInfoJavaLangObjectNull.getYesterdayGmvShowString();
                        // read viewModel.rankInfo.getValue().yesterdayOrderCount
                        viewModelRankInfoYesterdayOrderCount = viewModelRankInfoJavaLangObjectNull.getYesterdayOrderCount();
                        // read viewModel.rankInfo.getValue().dayOrderCountString
                        viewModelRankInfoDayOrderCountString = viewModelRankInfoJavaLangObjectNull.getDayOrderCountString();
                        // read viewModel.rankInfo.getValue().preWeekGmvDiffShowString
                        viewModelRankInfoPreWeekGmvDiffShowString = viewModelRankInfoJavaLangObjectNull.getPreWeekGmvDiffShowString();
                        // read viewModel.rankInfo.getValue().weekRankShowString
                        viewModelRankInfoWeekRankShowString = viewModelRankInfoJavaLangObjectNull.getWeekRankShowString();
                        // read viewModel.rankInfo.getValue().dayGmvShowString
                        viewModelRankInfoDayGmvShowString = viewModelRankInfoJavaLangObjectNull.getDayGmvShowString();
                        // read viewModel.rankInfo.getValue().preWeekGmvRankShowStirng
                        preWeekGmvRankShowStirng = viewModelRankInfoJavaLangObjectNull.getPreWeekGmvRankShowStirng();
                        // read viewModel.rankInfo.getValue().showWeekRank
                        viewModelRankInfoShowWeekRank = viewModelRankInfoJavaLangObjectNull.isShowWeekRank();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelRankInfoShowWeekRank) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewModel.rankInfo.getValue().showWeekRank) ? (View.VISIBLE) : (View.GONE)
                    viewModelRankInfoShowWeekRankGoneViewVisible = ((viewModelRankInfoShowWeekRank) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Applies the ranking group. Both week-rank views take one computed visibility, so they
        // show or hide together.
        if ((dirtyFlags & 0xeL) != 0) {

            // Slots 8 and 9 have no public field, so they are reached through the private
            // references set in the constructor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, preWeekGmvRankShowStirng);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelRankInfoPreWeekGmvDiffShowString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayGmvText, viewModelRankInfoDayGmvShowString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yesterdayGmvText, viewModelRankInfoYesterdayGmvShowStringJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayOrderCountText, viewModelRankInfoDayOrderCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yesterdayOrderCountText, viewModelRankInfoYesterdayOrderCount);
            this.weekRankLabel.setVisibility(viewModelRankInfoShowWeekRankGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekRankText, viewModelRankInfoWeekRankShowString);
            this.weekRankText.setVisibility(viewModelRankInfoShowWeekRankGoneViewVisible);
        }
        // Only the empty layout depends on the loading flag, so only it changes when the 0xd group
        // is dirty.
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyLayout.setVisibility(viewModelIsLoadingBooleanVarGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.rankInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isLoading.getValue()?View.GONE:View.VISIBLE
        flag 5 (0x20L): viewModel.isLoading.getValue()?View.GONE:View.VISIBLE
        flag 6 (0x40L): viewModel.rankInfo.getValue().showWeekRank?View.VISIBLE:View.GONE
        flag 7 (0x80L): viewModel.rankInfo.getValue().showWeekRank?View.VISIBLE:View.GONE
    flag mapping end*/
}
