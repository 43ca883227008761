/*
 * Connects the views of the top info layout to fields of a WatchLiveTopBasicInfoComponent and
 * sends clicks on seven of them to its onViewClicked method. The constructor looks up each view by
 * id inside source, casts it to the field's type and stores it on the target. Clickable views are
 * also kept in this binding's own fields so that unbind can later remove their listeners. unbind
 * may run only once: it drops the target reference, nulls all fourteen bound fields on the target,
 * then removes the seven click listeners. Construction must happen on the UI thread, after the
 * layout holding all these ids has been inflated.
 */
package com.yy.onepiece.watchlive.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class WatchLiveTopBasicInfoComponent_ViewBinding implements Unbinder {
    /**
     * Component whose fields are filled; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    private WatchLiveTopBasicInfoComponent target;

    /**
     * Kept apart from the target's fields because unbind nulls those before it removes the
     * listeners from these views.
     */
    private View closeView;
    private View civHeadView;
    private View attentionView;
    private View onlineEntranceView;
    private View certifiedView;
    private View channelIdView;
    private View tipsView;

    @UiThread
    public WatchLiveTopBasicInfoComponent_ViewBinding(final WatchLiveTopBasicInfoComponent target, View source) {
        this.target = target;

        View view;
        // Pattern for a view that is both a field and a click target: find it once, cast it for
        // the field, keep the raw view for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_close_watch_live, "field 'ivCloseWatchLive' and method 'onViewClicked'");
        target.ivCloseWatchLive = Utils.castView(view, R.id.iv_close_watch_live, "field 'ivCloseWatchLive'", RecycleImageView.class);
        closeView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step, posted to the
        // main thread after the first click, has run, so a quick double tap reaches onViewClicked
        // once; each listener passes the clicked view so the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
        target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        civHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and cast
        // in one call and needs no listener field here.
        target.tvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikename'", TextView.class);
        target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_online_entrance, "field 'mOnlineEntrance' and method 'onViewClicked'");
        target.mOnlineEntrance = Utils.castView(view, R.id.riv_online_entrance, "field 'mOnlineEntrance'", RecycleImageView.class);
        onlineEntranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.onlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.onlineRecyclerView, "field 'onlineRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_certified, "field 'ivCertified' and method 'onViewClicked'");
        target.ivCertified = Utils.castView(view, R.id.iv_certified, "field 'ivCertified'", ImageView.class);
        certifiedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mIvTopic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_channel_id, "field 'tvChannelId' and method 'onViewClicked'");
        target.tvChannelId = Utils.castView(view, R.id.tv_channel_id, "field 'tvChannelId'", TextView.class);
        channelIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rlTips' and method 'onViewClicked'");
        target.rlTips = Utils.castView(view, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchLiveTopBasicInfoComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields makes the component let go of the views of the layout being torn
        // down.
        target.ivCloseWatchLive = null;
        target.civHead = null;
        target.tvNikename = null;
        target.tvOnlineCount = null;
        target.tvAttention = null;
        target.mOnlineEntrance = null;
        target.onlineRecyclerView = null;
        target.ivCertified = null;
        target.mIvTopic = null;
        target.tvChannelId = null;
        target.mRootView = null;
        target.rlTips = null;
        target.flLocation = null;
        target.tvLocation = null;

        // Each anonymous listener captured target, so removing it cuts the link from the view back
        // to the component.
        closeView.setOnClickListener(null);
        closeView = null;
        civHeadView.setOnClickListener(null);
        civHeadView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        onlineEntranceView.setOnClickListener(null);
        onlineEntranceView = null;
        certifiedView.setOnClickListener(null);
        certifiedView = null;
        channelIdView.setOnClickListener(null);
        channelIdView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
    }
}
