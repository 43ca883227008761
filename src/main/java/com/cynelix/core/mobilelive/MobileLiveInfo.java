/*
 * Tracks whether the anchor is live, in which channel and with which live type. reset restores the
 * declared starting values.
 */
package com.cynelix.core.mobilelive;

public class MobileLiveInfo {
    /**
     * 直播状态:默认没直播
     */
    public boolean living;

    /**
     * 直播间id
     */
    public long channelId;

    /**
     * 直播类型
     */
    public MobileLiveType type = MobileLiveType.TYPE_UNKNOW;

    public void reset(){
        living = false;
        channelId = 0L;
        type = MobileLiveType.TYPE_UNKNOW;
    }
}
