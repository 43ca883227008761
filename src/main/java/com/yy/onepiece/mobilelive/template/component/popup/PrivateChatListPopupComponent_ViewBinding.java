/*
 * Binds fl_private_list to its field and routes taps on rl_root to onViewClicked through a
 * debouncing listener. unbind clears the field and the listener, and it throws if called a second
 * time.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class PrivateChatListPopupComponent_ViewBinding implements Unbinder {
    private PrivateChatListPopupComponent target;

    /**
     * Only rl_root is kept, because it is the only view given a listener that unbind must remove.
     */
    private View viewRlRoot;

    @UiThread
    public PrivateChatListPopupComponent_ViewBinding(final PrivateChatListPopupComponent target, View source) {
        this.target = target;

        View view;
        target.flPrivateList = Utils.findRequiredViewAsType(source, R.id.fl_private_list, "field 'flPrivateList'", FrameLayout.class);
        // rl_root is needed only for its click, so it is stored here and never assigned to a field
        // on the target.
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
        viewRlRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateChatListPopupComponent target = this.target;
        if (target == null) {
            // A second unbind finds the target already nulled and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flPrivateList = null;

        viewRlRoot.setOnClickListener(null);
        viewRlRoot = null;
    }
}
