// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice.task;

import java.util.HashMap;
import java.util.Map;

/** The answer to a BroadSubOrUnSubTaskV2 call of the channel. */
public class BroadSubOrUnSubTaskV2 {

    public static class ResponseParam {
        public String mContext = "";
        public int mResCode;
        public String mResMsg = "";
        public Map<String, String> mServerHeaders = new HashMap<>();
    }
}
