/*
 * Binds DepositManageActivity's fields to views found by id under a source view. Clicks on the
 * record row, the pay button and the rules row are routed to onViewClicked through debouncing
 * listeners. The three clicked views are kept so that unbind can detach their listeners after
 * nulling the activity's fields. Unbinding works once; a second call throws IllegalStateException.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class DepositManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private DepositManageActivity target;

    @UiThread
    public DepositManageActivity_ViewBinding(DepositManageActivity target, View source) {
        this.target = target;
        // Each required lookup throws when the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleRightTextTitleBar.class);
        target.tvAvaliableDeposit = Utils.findRequiredViewAsType(source, R.id.tv_avaliable_deposit, "field 'tvAvaliableDeposit'", TextView.class);
        target.tvDepositTips = Utils.findRequiredViewAsType(source, R.id.tv_deposit_tips, "field 'tvDepositTips'", TextView.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        View view;
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.layout_deposit_record, "field 'layoutDepositRecord' and method 'onViewClicked'");
        target.layoutDepositRecord = Utils.castView(view, R.id.layout_deposit_record, "field 'layoutDepositRecord'", RelativeLayout.class);
        recordClickView = view;
        // Butter Knife's DebouncingOnClickListener drops a repeat click posted in the same frame, so
        // a double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_deposit, "field 'btnPayDeposit' and method 'onViewClicked'");
        target.btnPayDeposit = Utils.castView(view, R.id.btn_pay_deposit, "field 'btnPayDeposit'", Button.class);
        payClickView = view;
        // Same debounced routing to onViewClicked as the record row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.layoutPayDeposit = Utils.findRequiredView(source, R.id.layout_pay_deposit, "field 'layoutPayDeposit'");
        target.wvDepositIntro = Utils.findRequiredViewAsType(source, R.id.wv_deposit_intro, "field 'wvDepositIntro'", WebView.class);
        // The rules row has no field; it is looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.layout_deposit_rules, "method 'onViewClicked'");
        rulesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Held only so that unbind can clear the listeners set in the constructor.
     */
    private View recordClickView;
    private View payClickView;
    private View rulesClickView;

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable while its fields are cleared after this.target
        // is nulled.
        DepositManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.tvAvaliableDeposit = null;
        target.tvDepositTips = null;
        target.layoutHead = null;
        target.layoutDepositRecord = null;
        target.btnPayDeposit = null;
        target.layoutPayDeposit = null;
        target.wvDepositIntro = null;
        // Detaching the listeners drops their references to the activity.
        recordClickView.setOnClickListener(null);
        recordClickView = null;
        payClickView.setOnClickListener(null);
        payClickView = null;
        rulesClickView.setOnClickListener(null);
        rulesClickView = null;
    }
}
