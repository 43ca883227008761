/*
 * Connects TestLiveActivity to its layout. The constructor finds the video container and the start
 * button in source and throws if either is missing or has the wrong type. It then routes button
 * clicks to onViewClicked through a debouncing listener, which drops taps that come in quick
 * succession. unbind clears those fields and the listener, and it works only once.
 */
package com.yy.onepiece.test;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.mobile.mediaproxy.VideoPreviewLayout;
import com.yy.onepiece.R;

public class TestLiveActivity_ViewBinding implements Unbinder {
    private TestLiveActivity target;
    private View clickedView;
    @UiThread
    public TestLiveActivity_ViewBinding(final TestLiveActivity activity, View source) {
        this.target = activity;
        activity.mobileLiveVideoContainer=Utils.findRequiredViewAsType(source, R.id.mobile_live_video_container, "field 'mobileLiveVideoContainer'", VideoPreviewLayout.class);
        View view = Utils.findRequiredView(source, R.id.bt_start_preview, "field 'btStartPreview' and method 'onViewClicked'");
        activity.btStartPreview=Utils.castView(view, R.id.bt_start_preview, "field 'btStartPreview'", Button.class);
        // The button is kept so that unbind can remove its click listener later.
        this.clickedView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestLiveActivity target=this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields again.
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.mobileLiveVideoContainer=null;
        target.btStartPreview=null;
        this.clickedView.setOnClickListener(null);
        this.clickedView=null;
    }
}
