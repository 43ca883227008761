/*
 * Base binding for the small-video reduce screen. It exposes the four views from the layout (a
 * video view, a cover image, a range selector and a title bar) as final fields, and holds the
 * bindable view model for subclasses to set. The constructor passes the root and the local field
 * count to ViewDataBinding, then stores the views it was given.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaza.api.common.BaseVideoView;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.smallvideo.edit.reduce.SmallVideoReduceViewModel;
import com.yy.onepiece.smallvideo.edit.widget.SelectRangeView;

public abstract class FragmentReduceSmallVideoBinding extends ViewDataBinding {
  @NonNull
  public final BaseVideoView videoView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SelectRangeView selectRangeView;

  @NonNull
  public final SimpleTitleBar titleBar;

  /**
   * Protected so the implementing subclass can assign it in setViewModel.
   */
  @Bindable
  protected SmallVideoReduceViewModel mViewModel;

  protected FragmentReduceSmallVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BaseVideoView videoView, ImageView coverImage,
      SelectRangeView selectRangeView, SimpleTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.coverImage = coverImage;
    this.selectRangeView = selectRangeView;
    this.titleBar = titleBar;
  }
}
