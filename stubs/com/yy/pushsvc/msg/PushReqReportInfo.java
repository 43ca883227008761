// Stand-in for the push SDK's report of the client's settings to the push server.
package com.yy.pushsvc.msg;

import java.util.HashMap;
import java.util.Map;

public class PushReqReportInfo extends PushMarshallable {
    public int mAppID;
    public int mVersion;
    public byte[] mToken;
    public Map<String, String> mReportInfos = new HashMap<>();

    @Override
    public int getType() {
        return 25;
    }

    @Override
    protected void pushFields() {
        pushInt(mAppID);
        pushInt(mVersion);
        pushBytes(mToken);
        pushMap(mReportInfos);
    }
}
