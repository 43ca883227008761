// Stand-in for the push SDK's request binding an account to this device.
package com.yy.pushsvc.msg;

import java.util.Map;

public class RegPushAppV2Req {
    public String mHdid;
    public int mAppID;
    public byte[] mDeviceID;
    public String mAccount;
    public byte[] mTicket;
    public boolean mMulti;
    public String mAppVer;
    public String mSdkVer;
    public String mAppTicket;
    public int mAppTicketType;
    public Map<String, String> mTokenMap;
    public byte[] mThirdTokenForNonSys;
    public int mTokenTypeMask;
    public int mPushChannel;
    public byte[] mToken;

    public int getType() {
        return 202;
    }
}
