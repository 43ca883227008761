// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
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
