/*
 * Binds the activity's title bar field from the layout and clears it on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.yy.onepiece.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class HomeSubPageActivity_ViewBinding implements Unbinder {
    private HomeSubPageActivity activity;

    @UiThread
    public HomeSubPageActivity_ViewBinding(HomeSubPageActivity subPageActivity, View source) {
        this.activity = subPageActivity;
        // Throws if stb_sub_page is missing or is not a SimpleTitleBar.
        subPageActivity.mTitleBar = Utils.findRequiredViewAsType(source, R.id.stb_sub_page, "field 'mTitleBar'", SimpleTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeSubPageActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mTitleBar = null;
    }
}
