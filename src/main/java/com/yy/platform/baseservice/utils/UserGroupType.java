package com.yy.platform.baseservice.utils;

/** A broadcast group named by type and id. */
public class UserGroupType {
    public final long mUserGroupType;
    public final long mUserGroupId;

    public UserGroupType(long type, long id) {
        mUserGroupType = type;
        mUserGroupId = id;
    }
}
