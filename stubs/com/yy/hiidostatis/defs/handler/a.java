// Stand-in for the statistics SDK's metrics handler: keeps the ids registered on it and the last return code reported under one; sends nothing.
package com.yy.hiidostatis.defs.handler;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a {
    private final Context context;
    private final String appKey;
    private final String version;
    private final long expire;
    private final Map<String, Integer> intervals = new ConcurrentHashMap<>();
    private volatile String lastReport;

    public a(Context context, String appKey, String version, long expire) {
        this.context = context;
        this.appKey = appKey;
        this.version = version;
        this.expire = expire;
    }

    /** Registers a metrics id with its report interval in seconds. */
    public void a(String id, int interval) {
        intervals.put(id, interval);
    }

    /** Reports a return code under a registered id; false, and nothing kept, for an id never registered. */
    public boolean a(String id, int scode, String uri, long timeConsumption, String code, Map<String, String> moreInfo) {
        if (!intervals.containsKey(id)) {
            return false;
        }
        lastReport = id + ":" + scode + ":" + uri + ":" + timeConsumption + ":" + code + ":" + moreInfo;
        return true;
    }
}
