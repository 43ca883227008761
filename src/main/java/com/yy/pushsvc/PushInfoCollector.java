/*
 * Records named events that are reported only once, keyed by name, with the time of first
 * occurrence. A reporter fetches the events not yet reported and then marks them all reported. The
 * intended order is getAllUnreportedInfos, send, then setAllInfosReported. Entries are never
 * removed, so a key recorded again after it was reported stays reported and is not returned again.
 * dbErrorHappened and receiverBeDisabled are the inputs.
 */
package com.yy.pushsvc;

import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushTimeCalculator;
import com.yy.pushsvc.util.StringUtil;

import java.util.Map;
import java.util.TreeMap;

public class PushInfoCollector {
    // 出现后，仅仅汇报一次的信息类
    static public class PushInfoOnceOnly {
        public long mHappenTime; // 第一次发生时刻
        public String mDetail; // 详细描述
        public boolean mIsReported; // 是否已经上报
    }
    /**
     * TreeMap keeps keys in sorted order, so the returned maps also iterate alphabetically by key.
     */
    private Map<String, PushInfoOnceOnly> mReportInfosOnceOnly = new TreeMap<String, PushInfoOnceOnly>();

    private PushInfoCollector() {

    }

    public static PushInfoCollector instance() {
        if (mInstance == null) {
            mInstance = new PushInfoCollector();
        }
        return mInstance;
    }

    private static PushInfoCollector mInstance;

    // 同一个Key只记录第一次发生
    private void insertInfoToReportOnceOnly(String key)
    {
        // A repeated key keeps its first time and reported flag; mDetail is never filled in here.
        if(mReportInfosOnceOnly == null || StringUtil.isNullOrEmpty(key))
            return;
        if(!mReportInfosOnceOnly.containsKey(key)){
            PushInfoOnceOnly pushInfoOnceOnly = new PushInfoOnceOnly();
            pushInfoOnceOnly.mHappenTime = PushTimeCalculator.getCurrentTimeSecond();
            mReportInfosOnceOnly.put(key, pushInfoOnceOnly);
        }
    }

    /**
     * Marks one key as reported; unknown, null or empty keys are ignored.
     */
    private void setInfoReported(String key)
    {
        if(mReportInfosOnceOnly == null || StringUtil.isNullOrEmpty(key))
            return;
        PushInfoOnceOnly pushInfoOnceOnly = mReportInfosOnceOnly.get(key);
        if(pushInfoOnceOnly == null )
            return;

        if(!pushInfoOnceOnly.mIsReported){
            pushInfoOnceOnly.mIsReported = true;
            mReportInfosOnceOnly.put(key, pushInfoOnceOnly);
        }
    }

    // 返回一个新的Map，包含所有尚未上报的信息，没有时返回null
    public Map<String, PushInfoOnceOnly> getAllUnreportedInfos()
    {
        if(mReportInfosOnceOnly == null)
            return null;

        // The returned map is separate, but its values are the same PushInfoOnceOnly objects, so a
        // flag changed through one is seen through the other.
        Map<String, PushInfoOnceOnly> ret = new TreeMap<String, PushInfoOnceOnly>();
        for(Map.Entry<String, PushInfoOnceOnly> item : mReportInfosOnceOnly.entrySet()){
            if(item == null || item.getValue() == null)
                continue;
            String key = item.getKey();
            Boolean value = item.getValue().mIsReported;
            if(key == null || value == null || value == true)
                continue;
            ret.put(key, item.getValue());
        }

        // Returns null rather than an empty map when nothing is pending, so callers must check for
        // null.
        if(ret.size() == 0)
            return null;
        return ret;
    }

    public void setAllInfosReported()
    {
        if(mReportInfosOnceOnly == null)
            return;

        for(Map.Entry<String, PushInfoOnceOnly> item : mReportInfosOnceOnly.entrySet()){
            if(item == null || item.getValue() == null)
                continue;
            String key = item.getKey();
            Boolean value = item.getValue().mIsReported;
            if(key == null || value == null || value == true)
                continue;
            item.getValue().mIsReported = true; // 设置为已上报
            // Putting an existing key back only replaces its value, which TreeMap allows during
            // entrySet iteration because the tree structure does not change.
            mReportInfosOnceOnly.put(key, item.getValue());
        }
    }

    public void fileErrorHappened(){
    }

    public void dbErrorHappened(){
        PushLog.inst().log("PushInfoCollector.dbErrorHappened enter");
        insertInfoToReportOnceOnly("DBFailed");
    }

    public void receiverBeDisabled(){
        PushLog.inst().log("PushInfoCollector.receiverBeDisabled enter");
        insertInfoToReportOnceOnly("ReceiverDisable");
    }
}
