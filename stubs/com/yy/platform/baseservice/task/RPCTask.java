// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice.task;

import java.util.Map;

/** One request over the long connection and its answer. */
public class RPCTask {

    public static class RequestParam {
        public final String mContext;
        public final String mServerName;
        public final String mFuncName;
        public final byte[] mRequestData;
        public final String mProtoType;
        public final Map<String, String> mRouteArgs;
        public final Map<String, String> mHeaders;
        public final String mTraceId;

        public RequestParam(String context, String serverName, String funcName, byte[] data, String protoType,
                            Map<String, String> routeArgs, Map<String, String> headers, String traceId) {
            mContext = context == null ? "" : context;
            mServerName = serverName;
            mFuncName = funcName;
            mRequestData = data == null ? new byte[0] : data;
            mProtoType = protoType == null ? "" : protoType;
            mRouteArgs = routeArgs;
            mHeaders = headers;
            mTraceId = traceId == null ? "" : traceId;
        }

        public RequestParam(String serverName, String funcName, byte[] data) {
            this("", serverName, funcName, data, "", null, null, null);
        }
    }

    public static class ResponseParam {
        public String mBusinessContext = "";
        public int mResCode;
        public String mResMsg = "";
        public String mServerName = "";
        public String mFuncName = "";
        public byte[] mResponseData = new byte[0];
        public String mProtoType = "";
        public String mTraceId = "";
        public Map<String, String> mServerHeaders = new java.util.HashMap<>();
    }
}
