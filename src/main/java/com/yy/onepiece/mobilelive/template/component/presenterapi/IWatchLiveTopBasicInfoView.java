/*
 * Viewer-side top info bar contract. The presenter fills in the online count and user list,
 * channel id, rank leader, deduct-pay rate, big-fan badge, and red-packet and follow hints. It can
 * post work through the view's handler and reach its hosting activity.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.channel.yyp.YypChannelUserInfo;
import com.cynelix.core.util.BorderDrawable;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior;

import java.util.List;

public interface IWatchLiveTopBasicInfoView extends PresenterView, IWatchLiveTopBasicInfoBehavior {

    Handler getHandler();

    /**
     * May be null, so a caller must check it before using it as a context or fragment host.
     */
    @Nullable
    FragmentActivity getActivity();

    /**
     * 设置视图可见
     */
    void setVisible(boolean visible);

    boolean showSlideChannelGuidance();

    /**
     * Total online count to show in the bar.
     */
    void showOnlineCount(int tatalOnlineCount);

    void showOnlineUserList(List<YypChannelUserInfo> onlineUsers);

    /**
     * 展示直播间Id
     */
    void showChannelId(Long channelId);

    /**
     * 展示直播间榜单信息
     */
    void showChannelRankInfo(boolean rankOneUserShow, long rankOneUid, String rankOneUserPhoto);

    /**
     * 展示底部私人阿姨抵扣率
     */
    void showDeductPayRate(String deductPayRate);

    void showChannelTopInfo(boolean b);

    void showMore(boolean show);

    void showBigFansIcon(String s, BorderDrawable borderDrawable);

    void showRedPacket(boolean show);

    void showLittleFollowTips(boolean show);
}
