/*
 * UserInfo subclass that adds nullable seller and online flags and can be built from a plain
 * UserInfo.
 */
package com.cynelix.core.user.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class TransferServantUserInfo extends UserInfo {
    public Boolean seller;
    public Boolean online;

    public TransferServantUserInfo() {

    }

    /**
     * Copies only userId, nickName and iconUrl. Every other UserInfo field keeps its default, and
     * seller and online stay null until set.
     */
    public static TransferServantUserInfo fromUserInfo(UserInfo userInfo) {
        TransferServantUserInfo servantUserInfo = new TransferServantUserInfo();
        servantUserInfo.userId = userInfo.userId;
        servantUserInfo.nickName = userInfo.nickName;
        servantUserInfo.iconUrl = userInfo.iconUrl;

        return servantUserInfo;
    }

    @Override
    public String toString() {
        return "TransferServantUserInfo{" +
                "seller=" + seller +
                ", online=" + online +
                '}' + super.toString();
    }
}
