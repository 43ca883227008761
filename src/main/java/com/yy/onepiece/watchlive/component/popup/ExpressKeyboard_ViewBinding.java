/*
 * Binds the postage field, its row and the number keyboard of an ExpressKeyboard with ButterKnife.
 * Only the row gets a click handler, which forwards to onViewClicked, and unbind clears everything
 * exactly once.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

public class ExpressKeyboard_ViewBinding implements Unbinder {

    private ExpressKeyboard target;

    /**
     * Holds the layout_express row so unbind can detach its listener.
     */
    private View view2131298077;

    @UiThread
    public ExpressKeyboard_ViewBinding(final ExpressKeyboard target, View source) {
        this.target = target;

        View view;
        target.etExpress = Utils.findRequiredViewAsType(source, R.id.et_express_price, "field 'etExpress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_express, "field 'layoutExpress' and method 'onViewClicked'");
        target.layoutExpress = Utils.castView(view, R.id.layout_express, "field 'layoutExpress'", LinearLayout.class);
        view2131298077 = view;
        // Clicks on the row go through a debouncing listener to the target's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.layoutNumKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_num_keyboard, "field 'layoutNumKeyboard'", NumberKeyBoard.class);
    }

    /**
     * The target is nulled first, so a repeated call throws "Bindings already cleared."
     */
    @Override
    @CallSuper
    public void unbind() {
        ExpressKeyboard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etExpress = null;
        target.layoutExpress = null;
        target.layoutNumKeyboard = null;

        view2131298077.setOnClickListener(null);
        view2131298077 = null;

    }
}
