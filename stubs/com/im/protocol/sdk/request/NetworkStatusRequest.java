// Stand-in for the older IM SDK's request telling its native core the network type (0 none, 1 wifi, 2 mobile).
package com.im.protocol.sdk.request;

import com.im.protobase.Request;

public class NetworkStatusRequest extends Request {
    public final int networkType;

    public NetworkStatusRequest(int networkType) {
        this.networkType = networkType;
    }
}
