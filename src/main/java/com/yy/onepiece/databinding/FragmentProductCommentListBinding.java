/*
 * Holds the single recycler view of the product comment list layout, which the concrete subclass
 * passes in at construction.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.product.comment.MaxHeightRecyclerView;

public abstract class FragmentProductCommentListBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView commentList;

  /**
   * The concrete subclass passes 0 for _localFieldCount because this layout observes no data.
   */
  protected FragmentProductCommentListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MaxHeightRecyclerView commentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
  }
}
