/*
 * Butter Knife binding for the VIP list screen. The constructor finds the four required views and
 * stores them in the activity's fields. It attaches no listeners. unbind nulls those fields and
 * throws if called a second time.
 */
package com.yy.onepiece.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import butterknife.internal.Utils;

public class VipListActivity_ViewBinding implements Unbinder {
  private VipListActivity target;

  @UiThread
  public VipListActivity_ViewBinding(VipListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", SimpleStateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListActivity target = this.target;
    // The cleared target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.stateLayout = null;
  }
}
