/*
 * Header component for Lunmai live that reuses the watch-live header. It is created through
 * newInstance with isMobileLive set to true in its arguments, and its mic-state callback, fed by
 * LunmaiTopInfoRxRegistry, has an empty body.
 */
package com.yy.onepiece.mobilelive.lunmai;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynelix.core.channel.mic.IChannelMicNotify;
import com.cynelix.core.channel.mic.MicInfo;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.watchlive.component.WatchLiveTopBasicInfoComponent;

/**
 * 轮麦直播头部信息
 **/

public class LunmaiTopBasicInfoComponent extends WatchLiveTopBasicInfoComponent {


    public static LunmaiTopBasicInfoComponent newInstance() {

        Bundle arguments = new Bundle();
        // Passed through arguments so the flag survives the system recreating the fragment.
        arguments.putBoolean("isMobileLive",true);

        LunmaiTopBasicInfoComponent fragment = new LunmaiTopBasicInfoComponent();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onComponentViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(rootView,savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Observe(cls = IChannelMicNotify.class)
    public void onMicStateChanged(int sid, MicInfo micInfo) {
    }
}
