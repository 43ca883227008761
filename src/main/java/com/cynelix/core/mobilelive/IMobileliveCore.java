/*
 * Contract for the anchor live flow: identity authorization, heartbeats and stop requests, plus
 * the shared MobileLiveInfo state. It also reports, as an RxJava Single, whether a channel is
 * currently live.
 */
package com.cynelix.core.mobilelive;

public interface IMobileliveCore {

    /**
     * 主播端主播身份wage认证
     */
    String authMobileLive(AuthParams authParams);

    /**
     * 重置 mMobileLiveInfo
     */
    void resetMobileLiveInfo();

    /**
     * 设置开播状态
     */
    void setIsLiving(boolean isLiving);

    /**
     * 主播端wage身份认证结束直播
     */
    void sendStopLiveReq();

    /**
     * 主播端发送心跳包
     */
    void sendLiveHeartBeat();

    /**
     * 外部获取直播信息
     */
    MobileLiveInfo getMobileLiveInfo();

    /**
     * 设置直播信息
     */
    void setMobileLiveType(long channelId, MobileLiveType type);

    /**
     * 自己是否处于wage身份直播间
     */
    boolean isLoginUserMobileLive();

    /**
     * 判断channelId 的频道是否正在直播
     */
    io.reactivex.Single<Boolean> isChannelLiving(long channelId,long topSid);

    boolean ismIsHasLiveEntrance();

}
