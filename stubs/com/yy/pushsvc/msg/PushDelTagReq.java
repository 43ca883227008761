// Stand-in for the push SDK's request deleting user tags.
package com.yy.pushsvc.msg;

import java.util.ArrayList;

public class PushDelTagReq {
    public int mAppID;
    public ArrayList<String> mTags;
    public byte[] mTicket;

    public int getType() {
        return 205;
    }
}
