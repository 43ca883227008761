/*
 * Binding that finds the four required views and routes clicks on tv_add_assistant to
 * onViewClicked through a debouncing listener. unbind nulls the fields and detaches that listener.
 */
package com.yy.onepiece.assistant;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class AssistantManageActivity_ViewBinding implements Unbinder {
  private AssistantManageActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View addAssistantView;

  @UiThread
  public AssistantManageActivity_ViewBinding(AssistantManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One view supplies both the field and the click target, and the description names both for
    // error messages.
    view = Utils.findRequiredView(source, R.id.tv_add_assistant, "field 'tvAddAssistant' and method 'onViewClicked'");
    target.tvAddAssistant = Utils.castView(view, R.id.tv_add_assistant, "field 'tvAddAssistant'", TextView.class);
    addAssistantView = view;
    // The debouncing listener collapses rapid repeated clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", SimpleStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantManageActivity target = this.target;
    // Only one unbind is allowed: the target is cleared before the fields, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvAddAssistant = null;
    target.stateLayout = null;

    addAssistantView.setOnClickListener(null);
    addAssistantView = null;
  }
}
