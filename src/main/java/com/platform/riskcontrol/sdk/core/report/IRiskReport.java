/*
 * The single callback through which a filled report payload is handed off for sending.
 */
package com.platform.riskcontrol.sdk.core.report;

public interface IRiskReport {
    void showVerifyViewWithInfoString(RiskReportHelper.ReportPayload reportPayload);
}
