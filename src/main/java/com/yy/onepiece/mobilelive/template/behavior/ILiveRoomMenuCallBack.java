package com.yy.onepiece.mobilelive.template.behavior;

/**
 * <p> 直播间更多功能点击回调
 */
public interface ILiveRoomMenuCallBack {

    /**
     * 点击回调
     */
    void onclick(String name);
}
