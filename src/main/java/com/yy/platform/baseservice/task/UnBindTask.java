package com.yy.platform.baseservice.task;

import java.util.HashMap;
import java.util.Map;

/** The answer to a UnBind call of the channel. */
public class UnBindTask {

    public static class ResponseParam {
        public String mContext = "";
        public int mResCode;
        public String mResMsg = "";
        public Map<String, String> mServerHeaders = new HashMap<>();
    }
}
