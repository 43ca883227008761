package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the record-video screen and its view model, filled by the Impl.
 */
public abstract class FragmentRecordVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView deleteButton;

  @NonNull
  public final android.widget.ImageView flashButton;

  @NonNull
  public final android.widget.ImageView btnCountdown;

  @NonNull
  public final android.widget.ImageView btnSwitchCamera;

  @NonNull
  public final android.widget.ImageView btnMusic;

  @NonNull
  public final android.widget.ImageView beautyButton;

  @NonNull
  public final View countdownPoint;

  @NonNull
  public final com.zalsaza.api.videorecord.VideoSurfaceView videoSurfaceView;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final View guideLine;

  @NonNull
  public final android.widget.LinearLayout bottomTabs;

  @NonNull
  public final android.widget.ImageView recordButton;

  @NonNull
  public final android.widget.RelativeLayout recordButtonLayout;

  @NonNull
  public final android.widget.ProgressBar recordProgressBar;

  @NonNull
  public final android.widget.TextView recordTimeText;

  @NonNull
  public final android.widget.RelativeLayout recordTimeView;

  @NonNull
  public final android.widget.RelativeLayout bottomBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.ImageView timeDot;

  @NonNull
  public final android.widget.TextView tabVideo;

  @NonNull
  public final android.widget.TextView tabPhoto;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @Bindable
  protected com.yy.onepiece.smallvideo.record.viewmodel.RecordSmallVideoViewModel viewModel;

  protected FragmentRecordVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView deleteButton,
      android.widget.ImageView flashButton,
      android.widget.ImageView btnCountdown,
      android.widget.ImageView btnSwitchCamera,
      android.widget.ImageView btnMusic,
      android.widget.ImageView beautyButton,
      View countdownPoint,
      com.zalsaza.api.videorecord.VideoSurfaceView videoSurfaceView,
      android.widget.ImageView closeButton,
      View guideLine,
      android.widget.LinearLayout bottomTabs,
      android.widget.ImageView recordButton,
      android.widget.RelativeLayout recordButtonLayout,
      android.widget.ProgressBar recordProgressBar,
      android.widget.TextView recordTimeText,
      android.widget.RelativeLayout recordTimeView,
      android.widget.RelativeLayout bottomBar,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ImageView timeDot,
      android.widget.TextView tabVideo,
      android.widget.TextView tabPhoto,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.flashButton = flashButton;
    this.btnCountdown = btnCountdown;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnMusic = btnMusic;
    this.beautyButton = beautyButton;
    this.countdownPoint = countdownPoint;
    this.videoSurfaceView = videoSurfaceView;
    this.closeButton = closeButton;
    this.guideLine = guideLine;
    this.bottomTabs = bottomTabs;
    this.recordButton = recordButton;
    this.recordButtonLayout = recordButtonLayout;
    this.recordProgressBar = recordProgressBar;
    this.recordTimeText = recordTimeText;
    this.recordTimeView = recordTimeView;
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
    this.timeDot = timeDot;
    this.tabVideo = tabVideo;
    this.tabPhoto = tabPhoto;
    this.viewPager = viewPager;
  }
}
