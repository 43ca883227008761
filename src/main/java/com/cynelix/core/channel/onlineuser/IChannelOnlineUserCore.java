/*
 * Contract for a channel's online uid list: apply enter/exit batches, merge a uid list, read the
 * list and clear it.
 */
package com.cynelix.core.channel.onlineuser;

import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.channel.basechannel.ChannelUsersBean;

import java.util.List;

public interface IChannelOnlineUserCore {
    void onPushOnlineUserList(ChannelUsersBean onlineUserList);

    void onUpdateOnlineUidList(List<ChannelUserInfo> onlineUidList);

    List<Long> getOnlineUidList();

    void clear();
}
