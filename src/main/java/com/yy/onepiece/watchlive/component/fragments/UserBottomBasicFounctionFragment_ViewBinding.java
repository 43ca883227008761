/*
 * Binds the bottom toolbar layout to the fields of UserBottomBasicFounctionFragment and sends
 * clicks on six views to its onViewClicked. Each id is found inside source and must exist. Views
 * that are also click targets are kept here so that unbind can remove their listeners. Fields
 * typed as plain View need no cast and go straight from findRequiredView to the target. unbind may
 * run only once: it drops the target, nulls the twelve fields, then removes the six listeners.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

/**
 * ivFansTaskArrow and tvFansTaskContent are not set here; the fragment finds them itself in
 * createView.
 */
public class UserBottomBasicFounctionFragment_ViewBinding implements Unbinder {
    private UserBottomBasicFounctionFragment target;

    private View commentView;
    private View privateChatView;
    private View shareView;
    private View fansTaskView;
    private View fanTaskTipsView;
    private View orderView;

    @UiThread
    public UserBottomBasicFounctionFragment_ViewBinding(final UserBottomBasicFounctionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields declared as View take the result of findRequiredView directly, with no castView
        // step.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        view = Utils.findRequiredView(source, R.id.iv_private_chat, "field 'ivPrivateChat' and method 'onViewClicked'");
        target.ivPrivateChat = Utils.castView(view, R.id.iv_private_chat, "field 'ivPrivateChat'", ImageView.class);
        privateChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrivateChatCount = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_count, "field 'tvPrivateChatCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", RecycleImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fans_task, "field 'ivFansTask' and method 'onViewClicked'");
        target.ivFansTask = view;
        fansTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fansTaskDot = Utils.findRequiredView(source, R.id.fans_task_dot, "field 'fansTaskDot'");
        // This is the same id that createView looks up for fanTaskTipsLayout, so both assignments
        // refer to the tip layout.
        view = Utils.findRequiredView(source, R.id.fans_task_tips_layout, "field 'fanTaskTipsLayout' and method 'onViewClicked'");
        target.fanTaskTipsLayout = view;
        fanTaskTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvKefuTips = Utils.findRequiredViewAsType(source, R.id.tv_kefu_tips, "field 'tvKefuTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_order, "field 'flOrder' and method 'onViewClicked'");
        target.flOrder = Utils.castView(view, R.id.fl_order, "field 'flOrder'", FrameLayout.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderRedDot = Utils.findRequiredView(source, R.id.btn_order_entrance_red, "field 'orderRedDot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated call throw IllegalStateException instead of
        // nulling fields and listeners twice.
        UserBottomBasicFounctionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvComment = null;
        target.underline = null;
        target.view1 = null;
        target.ivPrivateChat = null;
        target.tvPrivateChatCount = null;
        target.ivShare = null;
        target.ivFansTask = null;
        target.fansTaskDot = null;
        target.fanTaskTipsLayout = null;
        target.tvKefuTips = null;
        target.flOrder = null;
        target.orderRedDot = null;

        // Each stored view drops the anonymous listener that captured target, so the view no
        // longer holds the fragment.
        commentView.setOnClickListener(null);
        commentView = null;
        privateChatView.setOnClickListener(null);
        privateChatView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        fansTaskView.setOnClickListener(null);
        fansTaskView = null;
        fanTaskTipsView.setOnClickListener(null);
        fanTaskTipsView = null;
        orderView.setOnClickListener(null);
        orderView = null;
    }
}
