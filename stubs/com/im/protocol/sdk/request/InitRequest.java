// Stand-in for the older IM SDK's start request to its native core.
package com.im.protocol.sdk.request;

import com.im.protobase.Request;

public class InitRequest extends Request {
    public String clientId;
    public String smid;
    public int userRole;
    public byte networkCode;
    public String serverHost;
    public int serverPort;
    public String location;
    public boolean syncMessage;
    public boolean extraFlag;
    public String model;
    public String osVersion;
    public String logPath;
}
