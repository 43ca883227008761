/*
 * Fills the four views that LiveNoticeFragment marks for binding. It routes background clicks
 * through a debouncing listener to the fragment's no-argument onViewClicked. The background view
 * is also held here so unbind can detach that listener, which captures the fragment. unbind nulls
 * the fragment's fields and throws if called twice.
 */
package com.yy.onepiece.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class LiveNoticeFragment_ViewBinding implements Unbinder {
    private LiveNoticeFragment liveNoticeFragment;
    private View backgroundView;

    @UiThread
    public LiveNoticeFragment_ViewBinding(final LiveNoticeFragment liveNoticeFragment, View source) {
        this.liveNoticeFragment = liveNoticeFragment;
        liveNoticeFragment.tvLiveCount = Utils.findRequiredViewAsType(source, R.id.notice_count, "field 'tvLiveCount'", TextView.class);
        liveNoticeFragment.liveNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_notice_recycler_view, "field 'liveNoticeRecyclerView'", RecyclerView.class);
        // The background is found once and serves as both a field and a click target; castView
        // then checks that it is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.background, "field 'background' and method 'onViewClicked'");
        backgroundView = view;
        liveNoticeFragment.background = Utils.castView(view, R.id.background, "field 'background'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                liveNoticeFragment.onViewClicked();
            }
        });
        liveNoticeFragment.simpleStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'simpleStateLayout'", SimpleStateLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveNoticeFragment target = liveNoticeFragment;
        // The target reference is cleared before the fields, so a repeated unbind stops at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        liveNoticeFragment = null;

        target.tvLiveCount = null;
        target.liveNoticeRecyclerView = null;
        target.background = null;
        target.simpleStateLayout = null;

        // Detaching the listener drops the fragment reference that the background view held
        // through it.
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
