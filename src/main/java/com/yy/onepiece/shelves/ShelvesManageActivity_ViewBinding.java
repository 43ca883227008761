/*
 * Binds ShelvesManageActivity's four view fields to views found under a source view, and clears
 * them in unbind. findRequiredViewAsType throws if an id is missing or its view has the wrong
 * type, so a layout lacking any of these ids fails at binding time.
 */
package com.yy.onepiece.shelves;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class ShelvesManageActivity_ViewBinding implements Unbinder {
    private ShelvesManageActivity target;

    @UiThread
    public ShelvesManageActivity_ViewBinding(ShelvesManageActivity target, View source) {
        // The target is kept so that unbind can null its fields later.
        this.target = target;
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", LinearLayout.class);
        target.rgOnOffShelves = Utils.findRequiredViewAsType(source, R.id.rg_on_off_shelves, "field 'rgOnOffShelves'", RadioGroup.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", SimpleTitleBar.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShelvesManageActivity target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fragment = null;
        target.rgOnOffShelves = null;
        target.titlebar = null;
        target.ivReturn = null;
    }
}
