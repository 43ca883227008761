/*
 * Wires ModifyCouponPopupComponent to its layout. It looks up each required view by id, casts it
 * into the matching field, and routes clicks on the back and right header views to onViewClicked.
 * unbind reverses all of this exactly once.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.button.TintImageButton;
import com.yy.onepiece.R;

public class ModifyCouponPopupComponent_ViewBinding implements Unbinder {
    private ModifyCouponPopupComponent target;

    /**
     * Kept apart from the target's fields so unbind can still remove the listeners after nulling
     * those fields.
     */
    private View viewBtnBack;
    private View viewTvRight;

    @UiThread
    public ModifyCouponPopupComponent_ViewBinding(final ModifyCouponPopupComponent target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error. castView then checks the type.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TintImageButton.class);
        viewBtnBack = view;
        // Debouncing listener: a second tap before the main looper next runs is dropped, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCouponPopupComponent target = this.target;
        // The nulled target acts as a one-shot guard, so a second unbind throws instead of
        // clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnBack = null;
        target.tvSubTitle = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.flContent = null;
        target.tvSend = null;

        // Removing the listeners stops the views from keeping the target reachable through the
        // anonymous listener classes.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
