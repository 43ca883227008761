/*
 * Binds DepositRecordActivity's title bar, recycler view and state layout by id under a source
 * view, and unbind nulls them again; no listeners are attached.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class DepositRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null means the bindings are cleared.
     */
    private DepositRecordActivity target;

    @UiThread
    public DepositRecordActivity_ViewBinding(DepositRecordActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
        // A missing id or a view of another type makes the lookup throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", SimpleStateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositRecordActivity target = this.target;
        // Unbind works once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.stateLayout = null;
    }
}
