/*
 * Binding that looks up the three required views in the source view and stores them in the
 * activity's fields, then nulls those fields on unbind. findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.yy.onepiece.assistant;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class AddAssistantActivity_ViewBinding implements Unbinder {
  private AddAssistantActivity target;

  @UiThread
  public AddAssistantActivity_ViewBinding(AddAssistantActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAssistantActivity target = this.target;
    // Unbinding works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInput = null;
    target.recyclerView = null;
  }
}
