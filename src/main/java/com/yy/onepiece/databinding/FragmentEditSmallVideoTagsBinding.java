/*
 * Declares the eighteen public view fields and the protected bindable EditSmallVideoViewModel that
 * the implementation fills and binds. Views are passed to the constructor by position and stored
 * one to one. The implementation must cast its bindings array slots in exactly this parameter
 * order. Swapping two views of the same type, such as two RelativeLayouts, would still compile but
 * would bind the wrong view.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.common.ui.widget.CustomHorizontalScrollView;
import com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel;

public abstract class FragmentEditSmallVideoTagsBinding extends ViewDataBinding {

    /**
     * Read by the implementation's executeBindings for its playStatus and coverPaths LiveData, and
     * may be null.
     */
    @Bindable
    protected EditSmallVideoViewModel viewModel;

    @NonNull
    public final ImageView stickerImage1;
    @NonNull
    public final ImageView stickerImage2;
    @NonNull
    public final ImageView stickerImage3;
    @NonNull
    public final ImageView stickerImage4;
    /**
     * The implementation shows or hides this view, along with startButtonLayout, tagLayoutOne and
     * tagLayoutTwo, according to how many cover paths the model holds.
     */
    @NonNull
    public final RelativeLayout topTitleLayout;
    @NonNull
    public final RelativeLayout startButtonLayout;
    @NonNull
    public final RelativeLayout tagLayoutOne;
    @NonNull
    public final RelativeLayout tagLayoutTwo;
    @NonNull
    public final RelativeLayout tagLayoutThree;
    @NonNull
    public final CustomHorizontalScrollView tagScrollView;
    @NonNull
    public final RelativeLayout seekBarLayout;
    @NonNull
    public final LinearLayout tagEditBottom;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView seekBarSelect;
    @NonNull
    public final LinearLayout imageBarContainer;
    @NonNull
    public final ConstraintLayout editRootLayout;
    /**
     * The implementation switches this view's drawable between stop and start selectors based on
     * the model's play status.
     */
    @NonNull
    public final ImageView playButton;
    /**
     * The implementation passes a _localFieldCount of 2, one observer slot for each of the two
     * LiveData it reads.
     */
    protected FragmentEditSmallVideoTagsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView stickerImage1, ImageView stickerImage2, ImageView stickerImage3, ImageView stickerImage4, RelativeLayout topTitleLayout, RelativeLayout startButtonLayout, RelativeLayout tagLayoutOne, RelativeLayout tagLayoutTwo, RelativeLayout tagLayoutThree, CustomHorizontalScrollView tagScrollView, RelativeLayout seekBarLayout, LinearLayout tagEditBottom, TextView titleText, TextView subtitleText, ImageView seekBarSelect, LinearLayout imageBarContainer, ConstraintLayout editRootLayout, ImageView playButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerImage1 = stickerImage1;
        this.stickerImage2 = stickerImage2;
        this.stickerImage3 = stickerImage3;
        this.stickerImage4 = stickerImage4;
        this.topTitleLayout = topTitleLayout;
        this.startButtonLayout = startButtonLayout;
        this.tagLayoutOne = tagLayoutOne;
        this.tagLayoutTwo = tagLayoutTwo;
        this.tagLayoutThree = tagLayoutThree;
        this.tagScrollView = tagScrollView;
        this.seekBarLayout = seekBarLayout;
        this.tagEditBottom = tagEditBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.seekBarSelect = seekBarSelect;
        this.imageBarContainer = imageBarContainer;
        this.editRootLayout = editRootLayout;
        this.playButton = playButton;
    }
}
