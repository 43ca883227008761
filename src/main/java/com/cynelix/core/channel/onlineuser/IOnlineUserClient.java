/*
 * Observer contract that delivers online-user list changes, channel enter notices with optional
 * data, and big-fan entry messages; ChannelOnlineUserCore fetches it from NotificationCenter.
 */
package com.cynelix.core.channel.onlineuser;

import androidx.annotation.Nullable;

import com.cynelix.core.base.INotify;
import com.cynelix.core.broadcast.BroadcastProtocol;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

@Observer
public interface IOnlineUserClient extends INotify {
    void channelOnlineUserNotify(List<Long> onlineUidList);
    void channelOnlineUserEnterNotify(long sid,String tag, @Nullable Map<String, String> data);
    void bigFansUserEnterNotify(BroadcastProtocol.LiveBigFansEnterMessage data);
}
