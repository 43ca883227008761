/*
 * Binds PhotoDirListFragment's title bar and recycler view by looking them up in the given root
 * view, and unbind clears those fields and the target reference.
 */
package com.yy.onepiece.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;

public class PhotoDirListFragment_ViewBinding implements Unbinder {
  private PhotoDirListFragment target;

  @UiThread
  public PhotoDirListFragment_ViewBinding(PhotoDirListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, naming the field
    // in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, 2131299842, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131299039, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDirListFragment target = this.target;
    // A second unbind call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
