/*
 * Wraps a single followStatus int, set by the constructor and read through the public field.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

/**
 * 精选商品是否关注的状态改变
 */
@ProguardKeepClass
public class SelectProductFollowStatusInfo {

    public SelectProductFollowStatusInfo(int followStatus) {
        this.followStatus = followStatus;
    }

    public int followStatus;
}
