package com.yy.platform.loginlite.event;

import android.text.TextUtils;

import com.yy.platform.loginlite.HiidoReport;

@SuppressWarnings("unused")
public class MetricReporter {
    /**
     * 上报计数指标，serverName 或 resultCode 为空时不上报。
     * @param serverName 服务名
     * @param resultCode 结果编码
     * @param summary 摘要信息
     * @param value 数值
     */
    public static void reportCount(String serverName, String resultCode, String summary, int value) {
        if (TextUtils.isEmpty(serverName) || TextUtils.isEmpty(resultCode)) {
            return;
        }
        CountMetric countMetric = new CountMetric(serverName, resultCode, summary, value);
        HiidoReport.getInstance().reportCount2Metric(countMetric);
    }
}
