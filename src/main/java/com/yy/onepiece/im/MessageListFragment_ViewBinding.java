/*
 * Binds MessageListFragment's four view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.yy.onepiece.im;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment fragment;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment fragment, View source) {
    this.fragment = fragment;

    // Each findRequired call throws IllegalStateException when its id is missing from source, so
    // the layout must contain all four views.
    fragment.titleBar = Utils.findRequiredViewAsType(source, 2131299842, "field 'titleBar'", SimpleRightTextTitleBar.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'recyclerView'", RecyclerView.class);
    fragment.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    fragment.stubView = Utils.findRequiredView(source, 2131299689, "field 'stubView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment fragment = this.fragment;
    // The fragment reference is cleared first, so a second unbind throws instead of running again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    fragment.titleBar = null;
    fragment.recyclerView = null;
    fragment.layoutEmpty = null;
    fragment.stubView = null;
  }
}
