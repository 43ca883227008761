/*
 * Abstract binding for a layout whose only bound view is the live-room video player. It also
 * declares a bindable view-model field, which the subclass in this document stores but never reads
 * during binding.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AthenaWatchLiveVideoBinding extends ViewDataBinding {

    /** Bound Field Views */
    @NonNull
    public final com.yy.onepiece.stream.audience.video.LiveRoomVideoPlayer videoPlayer;
    // variables
    @Bindable
    protected com.yy.onepiece.watchlive.component.athena.video.viewmodel.WatchLiveVideoViewModel viewModel;

    protected AthenaWatchLiveVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.yy.onepiece.stream.audience.video.LiveRoomVideoPlayer videoPlayer
    ) {
        // localFieldCount is passed straight to ViewDataBinding; AthenaWatchLiveVideoBindingImpl
        // uses 0.
        super(bindingComponent, root, localFieldCount);
        this.videoPlayer = videoPlayer;
    }

}
