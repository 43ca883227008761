// Stand-in for the push SDK's note that an app registered with the push service.
package com.yy.pushsvc.msg;

public class InternalRegCaredAppKey {
    public int mAppKey;
    public byte[] mTicket;
}
