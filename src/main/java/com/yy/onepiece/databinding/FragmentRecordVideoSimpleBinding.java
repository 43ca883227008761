/*
 * Holds typed references to the views of the simple video-recording layout, plus a bindable
 * RecordVideoSimpleViewModel, as an abstract base for a concrete binding subclass. The constructor
 * receives every view already located, passes the observable-slot count to ViewDataBinding, and
 * stores each view in a public final field. Callers then reach views through these fields instead
 * of looking them up by id.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalsaza.api.videorecord.VideoSurfaceView;
import com.yy.onepiece.cameraview.view.NineBoxView;
import com.yy.onepiece.smallvideo.record.viewmodel.RecordVideoSimpleViewModel;
import com.yy.onepiece.ui.widget.ArcProgressBar;

public abstract class FragmentRecordVideoSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressBar arcProgressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView cameraFlash;

  @NonNull
  public final ImageView beautyButton;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final VideoSurfaceView videoSurfaceView;

  @NonNull
  public final View countdownPoint;

  @NonNull
  public final NineBoxView nineBoxView;

  @NonNull
  public final ImageView recordTipsImage;

  @NonNull
  public final RelativeLayout recordButtonLayout;

  @NonNull
  public final ProgressBar recordProgressBar;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ConstraintLayout simpleRecordContainer;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected RecordVideoSimpleViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * subclass tracks. The views are matched to fields purely by parameter position, so a caller
   * that passes them out of order gets mismatched references.
   */
  protected FragmentRecordVideoSimpleBinding(DataBindingComponent _bindingComponent, View _root,
                                             int _localFieldCount, ArcProgressBar arcProgressBar, ConstraintLayout rootLayout,
                                             ImageView backgroundImage, ImageView cameraFlash, ImageView beautyButton,
                                             FrameLayout cameraContainer, VideoSurfaceView videoSurfaceView, View countdownPoint,
                                             NineBoxView nineBoxView, ImageView recordTipsImage, RelativeLayout recordButtonLayout,
                                             ProgressBar recordProgressBar, TextView recordTimeText, RelativeLayout bottomBar,
                                             ConstraintLayout simpleRecordContainer, ViewPager viewPager) {
    // The superclass must be initialised first. After that, each final view field is assigned
    // exactly once, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgressBar = arcProgressBar;
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.cameraFlash = cameraFlash;
    this.beautyButton = beautyButton;
    this.cameraContainer = cameraContainer;
    this.videoSurfaceView = videoSurfaceView;
    this.countdownPoint = countdownPoint;
    this.nineBoxView = nineBoxView;
    this.recordTipsImage = recordTipsImage;
    this.recordButtonLayout = recordButtonLayout;
    this.recordProgressBar = recordProgressBar;
    this.recordTimeText = recordTimeText;
    this.bottomBar = bottomBar;
    this.simpleRecordContainer = simpleRecordContainer;
    this.viewPager = viewPager;
  }
}
