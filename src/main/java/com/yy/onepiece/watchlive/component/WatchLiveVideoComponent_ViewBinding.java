/*
 * Connects WatchLiveVideoComponent to its inflated layout. The constructor looks up all six view
 * fields in source and throws if any id is missing or has the wrong type; layoutLoading is taken
 * as a plain View, so any view type fits it. unbind sets the six fields back to null and works
 * only once.
 */
package com.yy.onepiece.watchlive.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynelix.core.media.view.YYVideoView;
import com.yy.onepiece.R;

public class WatchLiveVideoComponent_ViewBinding implements Unbinder {
    private WatchLiveVideoComponent target;
    @UiThread
    public WatchLiveVideoComponent_ViewBinding(WatchLiveVideoComponent target, View source) {
        this.target = target;
        target.yvideoWatch=Utils.findRequiredViewAsType(source, R.id.yvideo_watch, "field 'yvideoWatch'", YYVideoView.class);
        target.yvideoWatch2=Utils.findRequiredViewAsType(source, R.id.yvideo_watch2, "field 'yvideoWatch2'", YYVideoView.class);
        target.tvNoVideo=Utils.findRequiredViewAsType(source, R.id.tv_no_video, "field 'tvNoVideo'", TextView.class);
        target.mRlWatchLive=Utils.findRequiredViewAsType(source, R.id.rl_watch_live, "field 'mRlWatchLive'", RelativeLayout.class);
        target.layoutLoading=Utils.findRequiredView(source, R.id.fl_loading, "field 'layoutLoading'");
        target.bg=Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchLiveVideoComponent target=this.target;
        // A null target means bindings were already cleared, so a second unbind throws rather than
        // running silently.
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.yvideoWatch=null;
        target.yvideoWatch2=null;
        target.tvNoVideo=null;
        target.mRlWatchLive=null;
        target.layoutLoading=null;
        target.bg=null;
    }
}
