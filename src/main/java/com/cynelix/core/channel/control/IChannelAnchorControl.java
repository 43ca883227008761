package com.cynelix.core.channel.control;

/**
 * <p> 频道主播核心控制 </p>
 */
public interface IChannelAnchorControl {

    /**
     * 请求频道主信息
     */
    void getChannelOwnerUid(long sid,long asid);

    /**
     * 当前主播--当前麦上穿mic，没穿的交房主
     *
     * @return 当前主播
     */
    long getCurrentChannelAnchorUid();

    /**
     * 房主
     *
     * @return 房主
     */
    long getCurrentChannelOwnerUid();


    /**
     * Detaches the control from notifications; owner and anchor uids keep their last values.
     */
    void release();

}
