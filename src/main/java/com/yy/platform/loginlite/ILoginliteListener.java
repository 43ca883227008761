package com.yy.platform.loginlite;

import java.util.Map;

/** Listeners the login SDK hands its reports to. */
public interface ILoginliteListener {
    /** Takes the counts, return codes and statistic rows of the login SDK. */
    interface ILoginliteHiidoMetricsStatisApi {
        void reportCount(int scode, String uri, String countName, long count);

        void reportCount(int scode, String uri, String countName, long count, int timeNod);

        void reportReturnCode(int scode, String uri, long timeConsumption, String resultCode);

        void reportStatisticContentTemporary(String act, Map<String, Integer> mapInt, Map<String, Long> mapLong,
                                             Map<String, String> mapString);
    }
}
