/*
 * Declares the typed handle for a live-notice form layout: nine view references, all non-null,
 * plus two bindable variables, a NoticeLivePresenter used as a formatter and a
 * CreateNoticeViewModel that supplies the form data. The concrete subclass finds the views, passes
 * them to the constructor and implements both setters, which store the variable and schedule a
 * rebind. Until callers set the view model and formatter, the binding pushes null values into the
 * views.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.common.ui.NoticePickTimeView;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeImageView;
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.mobilelive.notice.CreateNoticeViewModel;
import com.yy.onepiece.mobilelive.notice.NoticeLivePresenter;

public abstract class NoticeLiveBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout rootShapeLayout;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final ShapeImageView coverImage;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final RelativeLayout timeSelectLayout;

  @NonNull
  public final NoticePickTimeView pickTimeView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SimpleRightTextTitleBar titleBar;

  /**
   * Holds the formatter last passed to setStatusFormatter; the subclass reads it during each
   * binding pass to turn the repeat flag into display text.
   */
  @Bindable
  protected NoticeLivePresenter statusFormatter;

  /**
   * Holds the view model last passed to setViewModel; while it is null, every value derived from
   * it binds as null.
   */
  @Bindable
  protected CreateNoticeViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * arrive already cast and are kept for direct access by callers.
   */
  protected NoticeLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ShapeRelativeLayout rootShapeLayout, ShapeTextView actionButton, ShapeImageView coverImage,
      EditText titleInput, RelativeLayout timeSelectLayout, NoticePickTimeView pickTimeView,
      RelativeLayout contentLayout, CheckBox checkBox, SimpleRightTextTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootShapeLayout = rootShapeLayout;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.titleInput = titleInput;
    this.timeSelectLayout = timeSelectLayout;
    this.pickTimeView = pickTimeView;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.titleBar = titleBar;
  }

  public abstract void setStatusFormatter(@Nullable NoticeLivePresenter statusFormatter);

  public abstract void setViewModel(@Nullable CreateNoticeViewModel viewModel);
}
