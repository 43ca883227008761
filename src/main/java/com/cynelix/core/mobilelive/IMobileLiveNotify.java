package com.cynelix.core.mobilelive;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

import java.util.Map;

//===================================
// Ycore 请使用注解标注需要回调的接口类
//===================================
@Observer
public interface IMobileLiveNotify extends INotify {

    /**
     * 获取 bs2Token返回
     */
    void onGetBs2Token(String token, String tokenType);

    /**
     * 主播身份wage认证返回
     */
    void onAuthResult(AnchorAuthResult result);

    /**
     * 开始直播
     */
    void onStartLive();

    /**
     * 结束直播返回
     */
    void onStopLiveRsp(int result, int inComeAmount, int orderCount, int payCount, long sid, long channelId);

    /**
     * 结束直播通知
     */
    void onStopLiveBroadCast(int result, String message, Map<String, String> extend);

    /**
     * 开播警告单播
     */
    void onPopWarningUnicast(MobileLiveProtocols.StopLiveBroadCastNotify notify);

    /**
     * 开播入口显示
     *
     * @param hasLiveEntrance true 显示入口  false 不显示入口
     */
    void onHasLiveEntranceNotify(boolean hasLiveEntrance);

    /**
     * 显示Toast提示
     */
    void showToastTip(String description);
}
