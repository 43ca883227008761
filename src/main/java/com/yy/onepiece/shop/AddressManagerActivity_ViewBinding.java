/*
 * Binds the activity's view fields: the constructor finds five views in source by id and assigns
 * them, and a missing view or a wrong type throws. unbind sets those fields back to null and may
 * run once only.
 */
package com.yy.onepiece.shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
    private AddressManagerActivity target;

    @UiThread
    public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
        this.target = target;

        target.titleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", SimpleTitleBar.class);
        target.layoutNoAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_no_address, "field 'layoutNoAddress'", RelativeLayout.class);
        target.recyclerviewAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerview_address, "field 'recyclerviewAddress'", RecyclerView.class);
        target.layoutAddAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_add_address, "field 'layoutAddAddress'", RelativeLayout.class);
        // The field is a plain View, so the lookup needs no type check.
        target.layoutAddress = butterknife.internal.Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagerActivity target = this.target;
        // A second unbind call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so the guard above catches any later
        // call.
        this.target = null;

        target.titleBar = null;
        target.layoutNoAddress = null;
        target.recyclerviewAddress = null;
        target.layoutAddAddress = null;
        target.layoutAddress = null;
    }
}
