// Stand-in for the push SDK's report of message states to the push server.
package com.yy.pushsvc.msg;

import java.util.Vector;

public class PushNewMsgStat extends PushMarshallable {
    public String token;
    public Vector<PushMsgStateInfo> mVecMsgStat = new Vector<>();

    @Override
    public int getType() {
        return 26;
    }

    @Override
    protected void pushFields() {
        pushString(token);
        pushInt(mVecMsgStat.size());
        for (PushMsgStateInfo info : mVecMsgStat) {
            pushShort(info.uChannel);
            pushInt(info.uAppId);
            pushLong(info.uMsgid);
            pushLong(info.uPushid);
            pushLong(info.uStat);
            pushString(info.strExt);
        }
    }
}
