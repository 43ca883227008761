/*
 * Binds the PriceKeyboard's three input fields, their three rows and the number keyboard with
 * ButterKnife. Each row's click goes through a debouncing listener to the target's onViewClicked,
 * which focuses that row's field. The row views are also stored here so unbind can detach their
 * listeners after clearing the target's fields. unbind may run only once.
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

public class PriceKeyboard_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind sets it to null and uses it to detect a second call.
     */
    private PriceKeyboard target;

    /**
     * These three fields hold the price, postage and count rows in that order, as they are
     * assigned in the constructor.
     */
    private View view2131298104;

    private View view2131298077;

    private View view2131298071;

    @UiThread
    public PriceKeyboard_ViewBinding(final PriceKeyboard target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both looks up and casts the view, and fails with the given
        // description if the view is missing or of the wrong type.
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onViewClicked'");
        target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
        view2131298104 = view;
        // All three rows share the target's onViewClicked, which switches on the view id to pick
        // the field to focus.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.etExpress = Utils.findRequiredViewAsType(source, R.id.et_express_price, "field 'etExpress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_express, "field 'layoutExpress' and method 'onViewClicked'");
        target.layoutExpress = Utils.castView(view, R.id.layout_express, "field 'layoutExpress'", LinearLayout.class);
        view2131298077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.layout_count, "field 'layoutCount' and method 'onViewClicked'");
        target.layoutCount = Utils.castView(view, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
        view2131298071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The keyboard is bound as a field only, because its clicks are handled inside the widget
        // itself.
        target.layoutNumKeyboard = Utils.findRequiredViewAsType(source, R.id.layout_num_keyboard, "field 'layoutNumKeyboard'", NumberKeyBoard.class);
    }

    /**
     * Reads and nulls the target first, so a repeated call throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        PriceKeyboard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every field that the constructor assigned on the target.
        target.etPrice = null;
        target.layoutPrice = null;
        target.etExpress = null;
        target.layoutExpress = null;
        target.etCount = null;
        target.layoutCount = null;
        target.layoutNumKeyboard = null;

        // Removing the row listeners drops their references to the target after unbind.
        view2131298104.setOnClickListener(null);
        view2131298104 = null;
        view2131298077.setOnClickListener(null);
        view2131298077 = null;
        view2131298071.setOnClickListener(null);
        view2131298071 = null;

    }
}
