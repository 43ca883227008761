/*
 * Carries user ids and full user records under the inherited sid.
 */
package com.cynelix.core.channel.basechannel;

public class ChannelUsersBean extends BaseChannelBean{

    public long[]    userIds;
    public ChannelUserInfo[] users;
}
