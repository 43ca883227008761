/*
 * Connects MobilePhoneTokenAuthActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's field, and attaches debounced click listeners that forward to
 * onViewClicked. It also keeps the three clickable views in its own fields, so unbind can detach
 * their listeners after clearing the activity's references. unbind may run only once.
 */
package com.yy.onepiece.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class MobilePhoneTokenAuthActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind uses null to detect a second call.
     */
    private MobilePhoneTokenAuthActivity target;

    /**
     * Held only so unbind can remove the listeners from these exact views.
     */
    private View view2131298488;
    private View view2131298486;
    private View view2131298485;

    @UiThread
    public MobilePhoneTokenAuthActivity_ViewBinding(final MobilePhoneTokenAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from source or the view has another type, so a layout mismatch shows up at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mobile_phone_auth_token_title_bar, "field 'mTitleBar'", SimpleTitleBar.class);
        target.mInputErrorHint = Utils.findRequiredViewAsType(source, R.id.mobile_phone_auth_token_error_hint_text, "field 'mInputErrorHint'", TextView.class);
        // The confirm view is looked up once and used for both the field and the click listener,
        // hence the separate cast.
        view = Utils.findRequiredView(source, R.id.mobile_phone_auth_token_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.mobile_phone_auth_token_confirm_btn, "field 'mConfirmBtn'", TextView.class);
        view2131298488 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mInputToken = Utils.findRequiredViewAsType(source, R.id.mobile_phone_auth_token_edit_text, "field 'mInputToken'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mobile_phone_auth_go_to_sms, "field 'mGoToSmsVerification' and method 'onViewClicked'");
        target.mGoToSmsVerification = view;
        view2131298486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_phone_auth_go_to_hw_token, "field 'mGoToHWTokenVerification' and method 'onViewClicked'");
        target.mGoToHWTokenVerification = view;
        view2131298485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This area gets a field but no listener, since it is not in the click set.
        target.mOtherVerificationArea = Utils.findRequiredView(source, R.id.mobile_phone_auth_other_verification_area, "field 'mOtherVerificationArea'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MobilePhoneTokenAuthActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mInputErrorHint = null;
        target.mConfirmBtn = null;
        target.mInputToken = null;
        target.mGoToSmsVerification = null;
        target.mGoToHWTokenVerification = null;
        target.mOtherVerificationArea = null;

        // The anonymous listeners capture target, so removing them ends the views' reference to
        // the activity.
        view2131298488.setOnClickListener(null);
        view2131298488 = null;
        view2131298486.setOnClickListener(null);
        view2131298486 = null;
        view2131298485.setOnClickListener(null);
        view2131298485 = null;
    }
}
