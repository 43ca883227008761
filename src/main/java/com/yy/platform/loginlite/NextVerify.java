package com.yy.platform.loginlite;

/** The extra verification step a server asks for; mDynVer is the dynamic verify data. */
public class NextVerify {
    public String mDynVer;
}
