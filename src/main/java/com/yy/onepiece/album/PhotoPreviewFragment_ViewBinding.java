/*
 * Binds the preview layout's views into PhotoPreviewFragment's fields and routes clicks on the
 * back icon, save icon and action text to its onViewClicked. The constructor does all the binding
 * at once; unbind reverses it and may be called only once.
 */
package com.yy.onepiece.album;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {
    private PhotoPreviewFragment target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View ivTitleLeftView;
    private View ivTitleRightView;
    private View tvActionView;

    @UiThread
    public PhotoPreviewFragment_ViewBinding(final PhotoPreviewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so every
        // listed view must exist in fragment_photo_preview.
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
        target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        ivTitleLeftView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, guarding against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        ivTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cbTitleRight = Utils.findRequiredViewAsType(source, R.id.cb_title_right, "field 'cbTitleRight'", CheckBox.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
        target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
        tvActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.descripTxt = Utils.findRequiredViewAsType(source, R.id.descripText, "field 'descripTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields nulled, the fragment's guarded methods such as updateTitle and
        // updateSelectedCount return early after unbinding.
        target.ivTitleLeft = null;
        target.tvTitleCenter = null;
        target.ivTitleRight = null;
        target.cbTitleRight = null;
        target.viewPager = null;
        target.tvAction = null;
        target.tvCount = null;
        target.descripTxt = null;

        ivTitleLeftView.setOnClickListener(null);
        ivTitleLeftView = null;
        ivTitleRightView.setOnClickListener(null);
        ivTitleRightView = null;
        tvActionView.setOnClickListener(null);
        tvActionView = null;
    }
}
