/*
 * Wires the views of a ChooseOrderTypePopupComponent to its fields and click handler with the
 * ButterKnife library. The constructor looks up each required view in the source view and assigns
 * it to a field on the target. It stores every clickable view locally and routes all five clicks
 * to the target's single onViewClicked. unbind later reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class ChooseOrderTypePopupComponent_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled in unbind. A null value means the bindings were already
     * cleared.
     */
    private ChooseOrderTypePopupComponent target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View tvAddNumView;

    private View tvLossNumView;

    private View ivBackView;

    /**
     * Holds a view that is looked up by a raw numeric id and bound only for clicks, so the target
     * gets no field for it.
     */
    private View view2131299226;

    private View view2131298572;

    @UiThread
    public ChooseOrderTypePopupComponent_ViewBinding(final ChooseOrderTypePopupComponent target, View source) {
        this.target = target;

        View view;
        // If the source has no view with this id, findRequiredView fails, and the description
        // string is used in its error message.
        view = Utils.findRequiredView(source, R.id.tv_add_num, "field 'tvAddNum' and method 'onViewClicked'");
        target.tvAddNum = Utils.castView(view, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
        tvAddNumView = view;
        // All click listeners forward to the same onViewClicked, so the target must tell the views
        // apart by id. DebouncingOnClickListener filters out rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loss_num, "field 'tvLossNum' and method 'onViewClicked'");
        target.tvLossNum = Utils.castView(view, R.id.tv_loss_num, "field 'tvLossNum'", TextView.class);
        tvLossNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Bound as a field only, with no click handler.
        target.cbAddToShop = Utils.findRequiredViewAsType(source, R.id.cb_add_to_shop, "field 'cbAddToShop'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.btSendOrder = Utils.findRequiredViewAsType(source, R.id.bt_create_product, "field 'btSendOrder'", TextView.class);
        target.tvRestrictionName = Utils.findRequiredViewAsType(source, R.id.tv_restrition_name, "field 'tvRestrictionName'", TextView.class);
        // This view and the next are found by numeric id instead of an R constant. They are kept
        // only in this class to carry the shared click handler.
        view = Utils.findRequiredView(source, 2131299226, "method 'onViewClicked'");
        view2131299226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, 2131298572, "method 'onViewClicked'");
        view2131298572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    /**
     * The target is read and nulled before any cleanup, so a second call hits the null check and
     * throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChooseOrderTypePopupComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's fields drops its references to the views of the released layout.
        target.tvAddNum = null;
        target.tvLossNum = null;
        target.cbAddToShop = null;
        target.ivBack = null;
        target.etNum = null;
        target.btSendOrder = null;
        target.tvRestrictionName = null;

        // Detaching each listener also drops the anonymous listener's hold on the target.
        tvAddNumView.setOnClickListener(null);
        tvAddNumView = null;
        tvLossNumView.setOnClickListener(null);
        tvLossNumView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        view2131299226.setOnClickListener(null);
        view2131299226 = null;
        view2131298572.setOnClickListener(null);
        view2131298572 = null;

    }
}
