/*
 * Declares how a live report is submitted from several info maps, and how the report types taken
 * from config are listed.
 */
package com.cynelix.core.report;

import java.util.List;
import java.util.Map;

public interface IReportCore {

    /**
     * 举报
     */
    void liveReport(int appId, Map<String, String> submitUserInfo, Map<String, String> reportedUserInfo,
                    List<Map<String, String>> lianmaiInfo, Map<String, String> reportedInfo);

    List<ReportItem> getReportTypes();
}
