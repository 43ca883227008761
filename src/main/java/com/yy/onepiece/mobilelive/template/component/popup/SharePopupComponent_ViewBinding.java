/*
 * Binds the five share TextViews of SharePopupComponent by id into its fields. Each view gets its
 * own debouncing click listener, which passes the clicked view to onViewClicked so the component
 * can tell them apart by id. unbind clears the fields and listeners and works only once.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class SharePopupComponent_ViewBinding implements Unbinder {
    private SharePopupComponent target;

    /**
     * These references let unbind detach the listeners after the target's fields have been nulled.
     */
    private View viewTvShareWechat;
    private View viewTvShareWechatFriend;
    private View viewTvShareWeibo;
    private View viewTvShareQq;
    private View viewTvShareQqZone;

    @UiThread
    public SharePopupComponent_ViewBinding(final SharePopupComponent target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description names the field and method
        // for that error, and castView checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat' and method 'onViewClicked'");
        target.tvShareWechat = Utils.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'", TextView.class);
        viewTvShareWechat = view;
        // Drops a repeat tap that arrives before the main looper next runs, so a quick double tap
        // is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same find, cast, store and listen steps as above, repeated for each share view.
        view = Utils.findRequiredView(source, R.id.tv_share_wechat_friend, "field 'tvShareWechatFriend' and method 'onViewClicked'");
        target.tvShareWechatFriend = Utils.castView(view, R.id.tv_share_wechat_friend, "field 'tvShareWechatFriend'", TextView.class);
        viewTvShareWechatFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_weibo, "field 'tvShareWeibo' and method 'onViewClicked'");
        target.tvShareWeibo = Utils.castView(view, R.id.tv_share_weibo, "field 'tvShareWeibo'", TextView.class);
        viewTvShareWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onViewClicked'");
        target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
        viewTvShareQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last of five matching blocks. A new share view needs a field, a block here and a
        // matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.tv_share_qq_zone, "field 'tvShareQqZone' and method 'onViewClicked'");
        target.tvShareQqZone = Utils.castView(view, R.id.tv_share_qq_zone, "field 'tvShareQqZone'", TextView.class);
        viewTvShareQqZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePopupComponent target = this.target;
        // The nulled target marks a finished unbind, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the target's view fields so they no longer point at views from a torn-down layout.
        target.tvShareWechat = null;
        target.tvShareWechatFriend = null;
        target.tvShareWeibo = null;
        target.tvShareQq = null;
        target.tvShareQqZone = null;

        // Each stored view loses its listener, which otherwise would keep the target reachable.
        viewTvShareWechat.setOnClickListener(null);
        viewTvShareWechat = null;
        viewTvShareWechatFriend.setOnClickListener(null);
        viewTvShareWechatFriend = null;
        viewTvShareWeibo.setOnClickListener(null);
        viewTvShareWeibo = null;
        viewTvShareQq.setOnClickListener(null);
        viewTvShareQq = null;
        viewTvShareQqZone.setOnClickListener(null);
        viewTvShareQqZone = null;
    }
}
