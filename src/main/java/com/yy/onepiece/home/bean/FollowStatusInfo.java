/*
 * Carries a follow-status code for the feed's status row. The enum names the three codes 0, 1 and
 * 2, but the field stores the raw int, so it can hold any value.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class FollowStatusInfo {
    public int followStatus;

    public FollowStatusInfo(int followStatus) {
        this.followStatus = followStatus;
    }

    public enum FollowStatusType {
        UNLOGIN(0), //未登陆
        LOGIN_WITHOUT_FOLLOW(1), //登录，但没有关注
        FOLLOW_NO_LIVING(2) //已经关注，但没有正在播的
        ;
        private int type;

        FollowStatusType(int type) {
            this.type = type;
        }

        public int type() {
            return type;
        }
    }
}
