// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice.utils;

/** A broadcast group named by a string. */
public class UserGroupTypeString {
    public final String mUserGroup;

    public UserGroupTypeString(String group) {
        mUserGroup = group;
    }
}
