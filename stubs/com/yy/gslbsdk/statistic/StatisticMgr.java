// Stand-in for the HTTP-DNS library's statistics hook: each lookup is reported as a map of fields.
package com.yy.gslbsdk.statistic;

import java.util.Map;

public class StatisticMgr {
    public interface IGslbStatistic {
        void onStatistic(Map<String, String> event);
    }
}
