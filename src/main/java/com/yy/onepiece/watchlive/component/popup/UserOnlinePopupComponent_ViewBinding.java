/*
 * Finds the four views in the popup's inflated layout and assigns them to the component's fields;
 * unbind sets those fields to null again, and a second unbind throws.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UserOnlinePopupComponent_ViewBinding implements Unbinder {
    private UserOnlinePopupComponent target;

    @UiThread
    public UserOnlinePopupComponent_ViewBinding(UserOnlinePopupComponent target, View source) {
        this.target = target;

        // Each lookup fails with the named field in its message if the id is absent or has the
        // wrong type.
        target.stbOnlineUser = Utils.findRequiredViewAsType(source, R.id.stb_online_user, "field 'stbOnlineUser'", SimpleTitleBar.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.rvOnlineList = Utils.findRequiredViewAsType(source, R.id.rv_online_list, "field 'rvOnlineList'", RecyclerView.class);
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOnlinePopupComponent target = this.target;
        // target is cleared before the fields, so any later call reaches this check and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stbOnlineUser = null;
        target.divider = null;
        target.rvOnlineList = null;
        target.ptrLayout = null;
    }
}
