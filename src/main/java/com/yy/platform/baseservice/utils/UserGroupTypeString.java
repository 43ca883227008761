package com.yy.platform.baseservice.utils;

/** A broadcast group named by a string. */
public class UserGroupTypeString {
    public final String mUserGroup;

    public UserGroupTypeString(String group) {
        mUserGroup = group;
    }
}
