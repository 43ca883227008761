package com.yy.platform.loginlite;

/** A signed-in user as the login server returns it. */
public class YYInfo {
    public long mUid;
    public String mCredit;
    public boolean mIsNewUser;
    /** Server time in seconds. */
    public long mTS;
    public String mUrl;
    public String mobileMask;
}
