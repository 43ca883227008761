// Stand-in for the video library's callback that reports a player exception's statistics.
package com.yy.videoplayer.stat;

import java.util.HashMap;

public interface PlayerDataStatCallback {
    void onPushExceptionForHiido(long cid, String metricId, HashMap<String, Object> params);
}
