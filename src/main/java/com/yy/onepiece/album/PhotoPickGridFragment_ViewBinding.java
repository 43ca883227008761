/*
 * Binds PhotoPickGridFragment's view fields from an inflated layout and sends clicks on the
 * preview and action buttons to onViewClicked through debouncing listeners. The constructor fills
 * the fields and attaches listeners; unbind nulls the fields and detaches the listeners, and may
 * run only once.
 */
package com.yy.onepiece.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class PhotoPickGridFragment_ViewBinding implements Unbinder {
  private PhotoPickGridFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewPreview;

  private View viewAction;

  @UiThread
  public PhotoPickGridFragment_ViewBinding(final PhotoPickGridFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if a view is missing or has the wrong type, naming the field
    // in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleRightTextTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickGridFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvPreview = null;
    target.tvCount = null;
    target.tvAction = null;
    target.layoutBottom = null;

    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
