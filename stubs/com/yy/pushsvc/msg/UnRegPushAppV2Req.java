// Stand-in for the push SDK's request unbinding an account from this device.
package com.yy.pushsvc.msg;

public class UnRegPushAppV2Req {
    public int mAppID;
    public byte[] mDeviceID;
    public String mAccount;
    public byte[] mTicket;
    public boolean mMulti;
    public int mPushChannel;
    public byte[] mToken;

    public int getType() {
        return 203;
    }
}
