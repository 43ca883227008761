/*
 * Serializable record of one user's id, nickname, gender, signature and roles keyed by channel
 * sid.
 */
package com.cynelix.core.channel.basechannel;

import com.cynelix.core.channel.permission.ChannelRole;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class ChannelUserInfo implements Serializable {
    public long userId;//用户id
    public String name;//昵称
    public int gender;//性别
    public String sign;//签名
    /**
     * Serializing the record also writes this map, so ChannelRole must be Serializable for
     * serialization to succeed.
     */
    public Map<Long, ChannelRole> channelRolerMap = new HashMap<>();//sid,role,


    @Override
    public String toString() {
        return "ChannelUserInfo{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", sign='" + sign + '\'' +
                ", channelRolerMap='" + channelRolerMap + '\'' +
                '}';
    }
}
