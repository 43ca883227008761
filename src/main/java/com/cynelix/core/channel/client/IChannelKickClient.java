/*
 * Callbacks for kicks in the current channel, implemented by ChannelKickClient, which republishes
 * each one as a tagged event.
 */
package com.cynelix.core.channel.client;

import com.cynelix.core.base.INotify;
import com.cynelix.core.channel.basechannel.ChannelBytesBean;
import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
import com.yy.onepiece.annotation.Observer;

@Observer

public interface IChannelKickClient extends INotify {

    void onCurrentMultiKickNotify(String label);

    void onCurrentMultiKick(MultiKickBean multiKickBean);

    void onCurrentChannelKickoff(ChannelBytesBean channelBytesBean);

    /**
     * Overload of the byte payload form above, taking an error code and message instead; the two
     * are told apart only by their parameter types.
     */
    void onCurrentChannelKickoff(int errorCode,String errorMsg);

    //其他用户被踢出当前频道
    void onOtherUserCurrentChannelKickoff(OtherUserCurrentChannelKickoffInfo rOtherUserCurrentChannelKickoffInfo);
}
