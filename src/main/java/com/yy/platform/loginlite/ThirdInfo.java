package com.yy.platform.loginlite;

/** A user signed in through a third-party account. */
public class ThirdInfo {
    public long mUid;
    public String mCredit;
    public boolean mIsNewUser;
    /** Server time in seconds. */
    public long mTS;
    public String mThirdInfo;
    public String mChannel;
    public String mExt;
    public String mBizParam;
}
