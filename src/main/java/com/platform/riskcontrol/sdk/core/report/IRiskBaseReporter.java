package com.platform.riskcontrol.sdk.core.report;

import android.content.Context;

import java.util.Map;

/**
 * The app's statistics service, as the SDK reports through it.
 */
public interface IRiskBaseReporter {
    String getHidoDeviceId(Context ctx);

    void reportCount(int event, String eventId, String label, long count);

    void reportCount(int event, String eventId, String label, long count, int reportType);

    void reportReturnCode(int event, String eventId, long startTime, String label);

    void reportStatisticContent(String eventId, Map<String, String> map);
}
