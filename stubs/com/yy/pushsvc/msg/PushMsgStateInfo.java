// Stand-in for the push SDK's state of one push message (shown, clicked, ...).
package com.yy.pushsvc.msg;

public class PushMsgStateInfo {
    public short uChannel;
    public int uAppId;
    public long uMsgid;
    public long uPushid;
    public long uStat;
    public String strExt;
}
