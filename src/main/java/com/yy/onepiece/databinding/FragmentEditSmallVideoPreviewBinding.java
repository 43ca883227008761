/*
 * Declares the holders a subclass fills for one layout: five public views, namely two
 * FrameLayouts, the ConstraintLayout root, an AdvancedEditFrame and a BaseVideoView, plus a
 * protected bindable EditSmallVideoViewModel. The constructor stores each view in parameter order,
 * and the implementation must keep that order when it casts its bindings array.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaza.api.common.BaseVideoView;
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel;
import com.yy.onepiece.smallvideo.widget.AdvancedEditFrame;

public abstract class FragmentEditSmallVideoPreviewBinding extends ViewDataBinding {

    /**
     * Set by the implementation's setViewModel. Its executeBindings contains no expression that
     * reads this field.
     */
    @Bindable
    protected EditSmallVideoViewModel viewModel;

    @NonNull
    public final FrameLayout editLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AdvancedEditFrame advancedEditFrame;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final BaseVideoView videoView;
    protected FragmentEditSmallVideoPreviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout editLayout, ConstraintLayout rootLayout, AdvancedEditFrame advancedEditFrame, FrameLayout frameContainer, BaseVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editLayout = editLayout;
        this.rootLayout = rootLayout;
        this.advancedEditFrame = advancedEditFrame;
        this.frameContainer = frameContainer;
        this.videoView = videoView;
    }
}
