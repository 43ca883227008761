/*
 * Binds the title bar, the input field and the clear icon of EditProfileDetailActivity from a view
 * tree. A debounced listener links the clear icon to onViewClicked, and unbind reverses all of
 * this once. The title id comes from ButterKnife's own R class, while the other ids come from the
 * app's R.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;

public class EditProfileDetailActivity_ViewBinding implements Unbinder {
    private EditProfileDetailActivity target;

    /**
     * Kept so unbind can remove the clear icon's listener, which captures the activity.
     */
    private View clearView;

    @UiThread
    public EditProfileDetailActivity_ViewBinding(EditProfileDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", SimpleRightTextTitleBar.class);
        target.etInput = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.et_input, "field 'etInput'", EditText.class);
        view = Utils.findRequiredView(source, com.yy.onepiece.R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, com.yy.onepiece.R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileDetailActivity target = this.target;
        // Calling unbind a second time fails here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etInput = null;
        target.ivClear = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
