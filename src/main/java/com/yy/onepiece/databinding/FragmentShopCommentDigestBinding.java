/*
 * Base binding for the shop comment digest layout. It holds two divider views, a tags view and two
 * text views as final fields, and a bindable CommentDigestViewModel for subclasses to set. The
 * constructor hands the root and the local field count to ViewDataBinding, then stores the views
 * in the order given.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.shop.presenter.CommentDigestViewModel;
import com.yy.onepiece.shop.widget.AutoFixedTagsView;

public abstract class FragmentShopCommentDigestBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AutoFixedTagsView tagsView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  /**
   * Protected so the implementing subclass's setViewModel can assign it.
   */
  @Bindable
  protected CommentDigestViewModel mViewModel;

  protected FragmentShopCommentDigestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View topDivider, View bottomDivider, AutoFixedTagsView tagsView,
      TextView nameText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.tagsView = tagsView;
    this.nameText = nameText;
    this.contentText = contentText;
  }
}
