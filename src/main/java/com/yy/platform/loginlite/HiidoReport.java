/*
 * Sends login metrics through a metrics API that callers plug in, held by one shared instance. A
 * caller fills a CReportResponse with per-request values, while its static fields carry values
 * shared by all reports, and then calls one of three senders. report2Hido sends a detailed record
 * split into int, long and string maps. report2Metric sends a return code with latency, and
 * reportCount2Metric sends a counter. Each sender logs and returns without reporting until
 * setHiidoMetricsStatisApi has supplied an API, and network details come from
 * AuthCore.sNetWorkReceiver.
 */
package com.yy.platform.loginlite;

import android.net.NetworkInfo;

import com.yy.platform.loginlite.event.CountMetric;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class HiidoReport {
    private static final String TAG = "hiidoReport";
    /**
     * Passed unchanged as the first argument of both reportReturnCode and reportCount, so return
     * codes and counts share this value.
     */
    private static final int SCODE = 50190;
    /**
     * The instance is created lazily inside the synchronized getInstance, so concurrent first
     * callers all get the same object and the API set on it.
     */
    private static volatile HiidoReport sInstance;
    /**
     * Stays null until setHiidoMetricsStatisApi runs, and every report method checks it first.
     */
    private ILoginliteListener.ILoginliteHiidoMetricsStatisApi mMetricsReport = null;

    public static synchronized HiidoReport getInstance() {
        if (sInstance == null) {
            sInstance = new HiidoReport();
        }
        return sInstance;
    }

    /**
     * Returns null if no API has been set yet.
     */
    @Nullable
    public ILoginliteListener.ILoginliteHiidoMetricsStatisApi getHiidoApi() {
        return mMetricsReport;
    }

    /**
     * Per-request values come from the argument and per-app values from the static fields of
     * CReportResponse. All three maps go out in one call under the event name "yyloginlite".
     */
    public void report2Hido(CReportResponse reportResposne) {
        if (mMetricsReport == null) {
            AuthCore.LogWrapper.i(TAG, "ILoginliteHiidoMetricsStatisApi null");
            return;
        }

        Map<String, Integer> statisIntMap = new HashMap<String, Integer>();
        statisIntMap.put("errcode_type", reportResposne.mErrType);
        statisIntMap.put("errcode", reportResposne.mErrCode);
        statisIntMap.put("succeed", reportResposne.mSucceed);

        statisIntMap.put("sys", CReportResponse.mSys);
        statisIntMap.put("no", reportResposne.mNetOptimize);
        statisIntMap.put("ab", AuthInfo.getABTest());
        // checkCurrentNetwork is called before getNetWorkState, the same order reportCount2Metric
        // uses.
        int netType = AuthCore.sNetWorkReceiver.checkCurrentNetwork();
        int state = AuthCore.sNetWorkReceiver.getNetWorkState();
        statisIntMap.put("nt", netType);
        statisIntMap.put("ns", state);
        statisIntMap.put("ncn", AuthCore.sNetWorkReceiver.getNetworkChangedCount());

        // The timestamp is in whole seconds, for example 12345678 ms becomes 12345.
        long now = System.currentTimeMillis()/1000;
        Map<String, Long> statisLongMap = new HashMap<String, Long>();
        // Sent as given, even for failures, unlike report2Metric, which zeroes it.
        statisLongMap.put("expend_time", reportResposne.mRtt);
        statisLongMap.put("nct", AuthCore.sNetWorkReceiver.getLastNetworkChangedTs());
        statisLongMap.put("rdt",now);

        Map<String, String> statisMap = new HashMap<String, String>();
        statisMap.put("appkey", CReportResponse.mAppKey);
        statisMap.put("appId", CReportResponse.mAppId);
        statisMap.put("event_type", reportResposne.mEventType);
        statisMap.put("sdkver", AuthInfo.getSdkVersion());

        statisMap.put("tid", reportResposne.mTraceId);
        statisMap.put("appver", AuthInfo.getAppVer());
        statisMap.put("channel", reportResposne.mChannel);
        statisMap.put("os", CReportResponse.mOS);
        statisMap.put("model", CReportResponse.mDevice);
        statisMap.put("uinfo",reportResposne.mUserInfo);
        AuthCore.LogWrapper.i(TAG, "report hiido" + ",errType=" + reportResposne.mErrType + ",errCode=" + reportResposne.mErrCode
                + ",abTest=" + AuthInfo.getABTest()
                + ",netType=" + netType + ",netState=" + state
                + ",netChangedCount=" + AuthCore.sNetWorkReceiver.getNetworkChangedCount()
                + ",netChanngetLastTS=" + AuthCore.sNetWorkReceiver.getLastNetworkChangedTs());
        mMetricsReport.reportStatisticContentTemporary("yyloginlite", statisIntMap, statisLongMap, statisMap);
    }

    /**
     * Sends one return-code record keyed by "appId/eventType", with the error code converted to a
     * string.
     */
    public void report2Metric(CReportResponse response) {
        if (mMetricsReport == null) {
            AuthCore.LogWrapper.i(TAG,"ILoginliteHiidoMetricsStatisApi is null");
            return;
        }

        long rtt = response.mRtt;
        // Only mSucceed == 0 keeps the latency. For example, mRtt=350 with mSucceed=0 sends 350,
        // while mSucceed=1 sends 0.
        if (0 != response.mSucceed) {
            rtt = 0;
        }

        AuthCore.LogWrapper.i(TAG, "report metrics" + ",eventType=" + response.mEventType
                + ",errCode=" + response.mErrCode + ",rtt=" + rtt);
        // For example, mAppId "10", mEventType "login" and mErrCode 0 give the key "10/login" and
        // the code "0".
        mMetricsReport.reportReturnCode(SCODE, CReportResponse.mAppId + "/"
                + response.mEventType, rtt, String.valueOf(response.mErrCode));
    }

    /**
     * Checks run in this order: data, count name, interface name, API, then network. The first one
     * that fails logs and drops the count, and each count that passes adds its value.
     */
    public void reportCount2Metric(CountMetric data) {
        if (data == null) {
            AuthCore.LogWrapper.i(TAG,"data is null");
            return;
        }

        String countName = data.getCountName();
        if (countName == null || countName.length() == 0) {
            AuthCore.LogWrapper.i(TAG,"lack of count name");
            return;
        }

        String interfaceName = data.getInterfaceName();
        if (interfaceName == null || interfaceName.length() == 0) {
            AuthCore.LogWrapper.i(TAG,"lack of interface name");
            return;
        }

        if (mMetricsReport == null) {
            AuthCore.LogWrapper.i(TAG,"ILoginliteHiidoMetricsStatisApi is null");
            return;
        }

        // The comparison expects getNetWorkState to return the ordinal of an android
        // NetworkInfo.State. Any other state drops the count rather than queueing it.
        AuthCore.sNetWorkReceiver.checkCurrentNetwork();
        int state = AuthCore.sNetWorkReceiver.getNetWorkState();
        if (state != NetworkInfo.State.CONNECTED.ordinal()) {
            AuthCore.LogWrapper.i(TAG,"not network connected:" + state);
            return;
        }

        // The detail is not checked, so a null detail becomes the text "null". For example, "10",
        // "login" and "x" give "10/login/x".
        String eventInfo = CReportResponse.mAppId + "/" + interfaceName + "/" + data.getDetail();
        mMetricsReport.reportCount(SCODE, eventInfo, countName, data.getValue());
    }

    /**
     * Replaces any earlier API, and passing null turns every report method back into a log-only
     * no-op.
     */
    public void setHiidoMetricsStatisApi(ILoginliteListener.ILoginliteHiidoMetricsStatisApi api) {
        mMetricsReport = api;
    }

    /**
     * Instance fields describe one request and are reset by creating a new object. The static
     * fields are shared by every instance and every report.
     */
    public static final class CReportResponse {
        public long mRtt = 0;
        public String mEventType = "";
        public int mErrCode = 0;
        public int mErrType = 0;
        public String mErrDesc = "";
        public int mSucceed = 0;
        /**
         * Sent as "no" in report2Hido, so a caller that never sets it reports -1.
         */
        public int mNetOptimize = -1;
        public String mTraceId = "";
        public String mChannel = "";
        public String mUserInfo = "";

        public static String mAppKey = "";
        public static int mSys = 0;
        public static String mOS = "";
        public static String mAppId = "";
        public static String mDevice = "";
    }
}
