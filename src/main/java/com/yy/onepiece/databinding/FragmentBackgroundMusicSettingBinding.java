package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the background music setting panel and its view model, filled by the Impl.
 */
public abstract class FragmentBackgroundMusicSettingBinding extends ViewDataBinding {
  @NonNull
  public final View devider;

  @NonNull
  public final android.widget.SeekBar seekbar;

  @NonNull
  public final android.widget.LinearLayout musicBgIcon;

  @NonNull
  public final android.widget.TextView musicName;

  @NonNull
  public final android.widget.ImageView myVideoButton;

  @NonNull
  public final android.widget.ImageView musicStoreButton;

  @NonNull
  public final android.widget.RelativeLayout musicStoreTitle;

  @NonNull
  public final android.widget.RelativeLayout videoEditMusicIconListRecyclerview;

  @NonNull
  public final android.widget.RelativeLayout videoEditMusicIconLocalContainer;

  @NonNull
  public final android.widget.RelativeLayout videoEditMusicIconListContainer;

  @NonNull
  public final android.widget.FrameLayout seekbarContainer;

  @NonNull
  public final android.widget.LinearLayout videoEditMusicBarContainer;

  @NonNull
  public final android.widget.ImageView videoEditMusicIconLocalImg;

  @NonNull
  public final android.widget.ImageView originalSoundIcon;

  @NonNull
  public final android.widget.TextView originalSoundText;

  @NonNull
  public final android.widget.ImageView backgroundMusicIcon;

  @NonNull
  public final android.widget.TextView backgroundMusicText;

  @NonNull
  public final android.widget.RelativeLayout videoEditMusicIconRecordContainer;

  @NonNull
  public final android.widget.ImageView videoEditMusicIconRecordImg;

  @NonNull
  public final android.widget.LinearLayout videoEditMusicList;

  @NonNull
  public final android.widget.TextView videoEditMusicOrgTv;

  @NonNull
  public final android.widget.TextView videoEditMusicOthTv;

  @NonNull
  public final android.widget.TextView videoEditMusicRecordText;

  @NonNull
  public final android.widget.TextView videoEditTitle;

  @Bindable
  protected com.yy.onepiece.smallvideo.edit.viewmodel.EditSmallVideoViewModel viewModel;

  protected FragmentBackgroundMusicSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View devider,
      android.widget.SeekBar seekbar,
      android.widget.LinearLayout musicBgIcon,
      android.widget.TextView musicName,
      android.widget.ImageView myVideoButton,
      android.widget.ImageView musicStoreButton,
      android.widget.RelativeLayout musicStoreTitle,
      android.widget.RelativeLayout videoEditMusicIconListRecyclerview,
      android.widget.RelativeLayout videoEditMusicIconLocalContainer,
      android.widget.RelativeLayout videoEditMusicIconListContainer,
      android.widget.FrameLayout seekbarContainer,
      android.widget.LinearLayout videoEditMusicBarContainer,
      android.widget.ImageView videoEditMusicIconLocalImg,
      android.widget.ImageView originalSoundIcon,
      android.widget.TextView originalSoundText,
      android.widget.ImageView backgroundMusicIcon,
      android.widget.TextView backgroundMusicText,
      android.widget.RelativeLayout videoEditMusicIconRecordContainer,
      android.widget.ImageView videoEditMusicIconRecordImg,
      android.widget.LinearLayout videoEditMusicList,
      android.widget.TextView videoEditMusicOrgTv,
      android.widget.TextView videoEditMusicOthTv,
      android.widget.TextView videoEditMusicRecordText,
      android.widget.TextView videoEditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devider = devider;
    this.seekbar = seekbar;
    this.musicBgIcon = musicBgIcon;
    this.musicName = musicName;
    this.myVideoButton = myVideoButton;
    this.musicStoreButton = musicStoreButton;
    this.musicStoreTitle = musicStoreTitle;
    this.videoEditMusicIconListRecyclerview = videoEditMusicIconListRecyclerview;
    this.videoEditMusicIconLocalContainer = videoEditMusicIconLocalContainer;
    this.videoEditMusicIconListContainer = videoEditMusicIconListContainer;
    this.seekbarContainer = seekbarContainer;
    this.videoEditMusicBarContainer = videoEditMusicBarContainer;
    this.videoEditMusicIconLocalImg = videoEditMusicIconLocalImg;
    this.originalSoundIcon = originalSoundIcon;
    this.originalSoundText = originalSoundText;
    this.backgroundMusicIcon = backgroundMusicIcon;
    this.backgroundMusicText = backgroundMusicText;
    this.videoEditMusicIconRecordContainer = videoEditMusicIconRecordContainer;
    this.videoEditMusicIconRecordImg = videoEditMusicIconRecordImg;
    this.videoEditMusicList = videoEditMusicList;
    this.videoEditMusicOrgTv = videoEditMusicOrgTv;
    this.videoEditMusicOthTv = videoEditMusicOthTv;
    this.videoEditMusicRecordText = videoEditMusicRecordText;
    this.videoEditTitle = videoEditTitle;
  }
}
