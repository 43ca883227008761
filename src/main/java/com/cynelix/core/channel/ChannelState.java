package com.cynelix.core.channel;

/**
 * 频道状态
 */
public enum ChannelState {
    /**
     * Reordering these constants changes ordinal() and compareTo results.
     */
    No_Channel,//不在频道
    Entering_Channel,//入频道中
    In_Channel,//已经在频道中
}
