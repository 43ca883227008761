/*
 * Binds MoreSettingActivity's views from the inflated layout and connects its clickable rows to
 * onViewClicked. The constructor looks up each required view by id, puts it into the activity's
 * field with a type cast, and keeps its own reference to every clickable view. unbind later sets
 * those fields to null and removes the listeners. A lookup fails at once if a view is missing or
 * has the wrong type, so the layout ids and the activity's field types must agree.
 */
package com.yy.onepiece.personalcenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.view.CommonSettingItemView;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class MoreSettingActivity_ViewBinding implements Unbinder {

    private MoreSettingActivity activityTarget;
    /**
     * Clickable views are kept only so unbind can remove their listeners; the certificate and
     * materials rows have no field on the activity.
     */
    private View layoutAddressView;
    private View refundPwdView;
    private View expressFeeView;
    private View certificateView;
    private View cpsMaterialsView;

    @UiThread
    public MoreSettingActivity_ViewBinding(MoreSettingActivity target, View source) {
        this.activityTarget = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
        // The description string names both the field and the handler and appears in the error
        // when the view is missing.
        View view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
        target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
        this.layoutAddressView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open a
        // page or the keyboard twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rlAddressInfo, "field 'rlAddressInfo'", RelativeLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.layout_default_express_fee, "field 'csivDefaultExpressFee' and method 'onViewClicked'");
        target.csivDefaultExpressFee = Utils.castView(view2, R.id.layout_default_express_fee, "field 'csivDefaultExpressFee'", CommonSettingItemView.class);
        this.expressFeeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.csivRefundPwd, "field 'csivRefundPwd' and method 'onViewClicked'");
        target.csivRefundPwd = Utils.castView(view3, R.id.csivRefundPwd, "field 'csivRefundPwd'", CommonSettingItemView.class);
        this.refundPwdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Rows that have only a click handler are looked up but never stored on the activity.
        View view4 = Utils.findRequiredView(source, R.id.rl_certificate, "method 'onViewClicked'");
        this.certificateView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.csivCpsOfflineMaterials, "method 'onViewClicked'");
        this.cpsMaterialsView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Call at most once: a second call throws because the target is already null. Removing the
     * listeners stops the views from holding the activity through their click handlers.
     */
    @Override
    @CallSuper
    public void unbind() {
        MoreSettingActivity target = this.activityTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activityTarget = null;
        target.titleBar = null;
        target.layoutAddress = null;
        target.rlAddressInfo = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.csivDefaultExpressFee = null;
        target.csivRefundPwd = null;
        this.layoutAddressView.setOnClickListener(null);
        this.layoutAddressView = null;
        this.expressFeeView.setOnClickListener(null);
        this.expressFeeView = null;
        this.refundPwdView.setOnClickListener(null);
        this.refundPwdView = null;
        this.certificateView.setOnClickListener(null);
        this.certificateView = null;
        this.cpsMaterialsView.setOnClickListener(null);
        this.cpsMaterialsView = null;
    }
}
