// Stand-in for the push SDK's metrics upload: keeps its settings, sends nothing.
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.util.PushLog;

public class ReportMertics {
    private String appKey;
    private String sdkVersion;

    public void initMetricsWorker(Context context, String appKey, String sdkVersion) {
        this.appKey = appKey;
        this.sdkVersion = sdkVersion;
    }

    public void reportReturnCode(int scode, String uri, long timeConsumption, String code) {
        PushLog.inst().log("ReportMertics.reportReturnCode scode=" + scode + " uri=" + uri + " code=" + code);
    }
}
