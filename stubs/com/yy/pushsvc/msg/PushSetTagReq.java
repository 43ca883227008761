// Stand-in for the push SDK's request setting the user's tags.
package com.yy.pushsvc.msg;

import java.util.ArrayList;

public class PushSetTagReq {
    public int mAppID;
    public ArrayList<String> mTags;
    public boolean mAppend;
    public byte[] mTicket;
    public String mAppVer;

    public int getType() {
        return 204;
    }
}
