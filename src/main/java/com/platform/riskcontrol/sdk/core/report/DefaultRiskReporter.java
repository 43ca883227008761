/*
 * Turns a verification report payload into a flat map of strings and sends it to an injected base
 * reporter, together with a count metric and a return-code metric keyed by a built path.
 * showVerifyViewWithInfoString is the only entry point. buildParams copies the payload's
 * per-report fields and the static fields that every ReportPayload shares into fixed wire keys.
 * When no base reporter was supplied, nothing is sent and an error is logged instead.
 */
package com.platform.riskcontrol.sdk.core.report;

import com.platform.riskcontrol.sdk.core.common.RiskLogger;

import java.util.HashMap;
import java.util.Map;

public class DefaultRiskReporter implements IRiskReport {
    /**
     * Receives all three report calls; may be null, in which case every report is dropped with a
     * log line.
     */
    private IRiskBaseReporter reporter;

    public DefaultRiskReporter(IRiskBaseReporter iRiskReporter) {
        this.reporter = iRiskReporter;
    }

    @Override
    public void showVerifyViewWithInfoString(RiskReportHelper.ReportPayload reportPayload) {
        // The map is built before the null check, so buildParams runs even when nothing will be
        // sent.
        Map<String, String> reportParams = buildParams(reportPayload);

        if (this.reporter != null) {
            this.reporter.reportStatisticContent(RiskReportHelper.ReportConstants.appName, reportParams);
            // buildPath puts the method name after a slash and its default prefix; the payload
            // argument does not change the result.
            String path = RiskReportHelper.getInstance().buildPath("showVerifyViewWithInfoString", reportPayload);
            this.reporter.reportCount(RiskReportHelper.ReportConstants.reportCode, path, "showVerifyView", 1L);
            // Long.valueOf parses challengeTime, so a non-numeric value throws here, after the
            // statistic and the count were already sent; RiskReportSender stores it with
            // String.valueOf(long), which always parses.
            this.reporter.reportReturnCode(RiskReportHelper.ReportConstants.reportCode, path, Long.valueOf(reportPayload.challengeTime), reportPayload.code);
        } else {
            RiskLogger.error("DefaultRiskReporter", "iReporter = null, can not report!");
        }
    }

    /**
     * Keys are fixed wire names that differ from the field names, for example userIp goes under
     * "userIP" and challengeTime under "challengtime"; a field that holds null is stored as null,
     * since HashMap accepts null values.
     */
    private Map<String, String> buildParams(RiskReportHelper.ReportPayload reportPayload) {
        Map<String, String> reportParams = new HashMap<String, String>();
        reportParams.put("uid", String.valueOf(reportPayload.uid));
        reportParams.put("userIP", reportPayload.userIp);
        reportParams.put("appid", reportPayload.appId);
        reportParams.put("lang", reportPayload.lang);
        reportParams.put("target_uid", reportPayload.targetUid);

        // termType, clientVersion and mobileOs are static, so every report carries the same
        // values; the int termType becomes text through concatenation, for example 2 becomes "2".
        reportParams.put("term_type", "" + RiskReportHelper.ReportPayload.termType);
        reportParams.put("purpose", reportPayload.purpose);
        reportParams.put("deviceId", reportPayload.deviceId);
        reportParams.put("method", reportPayload.method);
        reportParams.put("challenge_type", reportPayload.challengeType);

        reportParams.put("code", reportPayload.code);
        reportParams.put("msg", reportPayload.message);
        reportParams.put("retry", reportPayload.retry);

        reportParams.put("clientver", RiskReportHelper.ReportPayload.clientVersion);
        reportParams.put("sdkver", reportPayload.sdkVersion);

        reportParams.put("eventid", reportPayload.eventId);
        reportParams.put("mbos", RiskReportHelper.ReportPayload.mobileOs);
        reportParams.put("ntm", reportPayload.networkTime);
        // netType is an int that defaults to 0, so an unset value is sent as "0".
        reportParams.put("net", "" + reportPayload.netType);
        reportParams.put("eventaliae", reportPayload.eventAlias);

        reportParams.put("ruleid", reportPayload.ruleId);
        reportParams.put("challengtime", reportPayload.challengeTime);
        reportParams.put("verifyresultcode", reportPayload.verifyResultCode);
        reportParams.put("webpageloadtime", reportPayload.webpageLoadTime);
        reportParams.put("webstatus", reportPayload.webStatus);

        reportParams.put("webpageruntimeerror", reportPayload.webRuntimeError);
        reportParams.put("webpagesyntaxerror", reportPayload.webSyntaxError);
        reportParams.put("webpagecrasherror", reportPayload.webCrashError);
        return reportParams;
    }
}
