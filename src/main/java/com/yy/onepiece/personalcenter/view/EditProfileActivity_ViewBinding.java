/*
 * Wires the views of EditProfileActivity from an inflated view tree and later undoes that wiring.
 * The constructor looks up each view by id, checks its type and stores it in the activity's
 * fields. It also attaches click listeners to the five row layouts, and each listener forwards the
 * tapped view to onViewClicked. unbind may run only once; afterwards the activity's fields are
 * null and the rows hold no listeners.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. A null value means unbind has already run.
     */
    private EditProfileActivity target;

    /**
     * The row views are kept here as well as in the activity. This lets unbind detach their
     * listeners after it has nulled the activity's fields.
     */
    private View layoutHeadView;
    private View layoutNicknameView;
    private View layoutSignatureView;
    private View layoutYYNoView;
    private View layoutPassportView;

    @UiThread
    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // not found under source. A layout that lacks any of these views therefore fails at bind
        // time rather than later with a null pointer.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
        view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onViewClicked'");
        // castView checks the type. A view with this id that is not a RelativeLayout makes binding
        // fail, and the description string appears in the error message.
        target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        layoutHeadView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so
        // a double tap opens one editor only.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the tapped view along, so onViewClicked tells the rows
                // apart by getId().
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname' and method 'onViewClicked'");
        target.layoutNickname = Utils.castView(view, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        layoutNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_signature, "field 'layoutSignature' and method 'onViewClicked'");
        target.layoutSignature = Utils.castView(view, R.id.layout_signature, "field 'layoutSignature'", RelativeLayout.class);
        layoutSignatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_YYNo, "field 'layoutYYNo' and method 'onViewClicked'");
        target.layoutYYNo = Utils.castView(view, R.id.layout_YYNo, "field 'layoutYYNo'", RelativeLayout.class);
        layoutYYNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_passport, "field 'layoutPassport' and method 'onViewClicked'");
        target.layoutPassport = Utils.castView(view, R.id.layout_passport, "field 'layoutPassport'", RelativeLayout.class);
        layoutPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_head is resolved through com.cynelix.core.R, the same R class the @BindView on
        // ivHead uses.
        target.ivHead = Utils.findRequiredViewAsType(source, com.cynelix.core.R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvYyno = Utils.findRequiredViewAsType(source, R.id.tv_yyno, "field 'tvYyno'", TextView.class);
        target.tvPassport = Utils.findRequiredViewAsType(source, R.id.tv_passport, "field 'tvPassport'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. The activity must
        // not touch these views after this point.
        target.titleBar = null;
        target.layoutHead = null;
        target.layoutNickname = null;
        target.layoutSignature = null;
        target.layoutYYNo = null;
        target.layoutPassport = null;
        target.ivHead = null;
        target.tvNickname = null;
        target.tvSignature = null;
        target.tvYyno = null;
        target.tvPassport = null;

        // The anonymous listeners capture the activity. Detaching them stops the row views from
        // keeping the activity reachable after unbind.
        layoutHeadView.setOnClickListener(null);
        layoutHeadView = null;
        layoutNicknameView.setOnClickListener(null);
        layoutNicknameView = null;
        layoutSignatureView.setOnClickListener(null);
        layoutSignatureView = null;
        layoutYYNoView.setOnClickListener(null);
        layoutYYNoView = null;
        layoutPassportView.setOnClickListener(null);
        layoutPassportView = null;
    }
}
