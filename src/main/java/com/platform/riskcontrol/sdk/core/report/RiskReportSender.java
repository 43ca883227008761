/*
 * Collects the outcome of one challenge (status, retry counts, duration, web page load and error
 * details and the device id) into a new ReportPayload and hands it to the given IRiskReport.
 * Fields from the challenge info are copied only when that info is present; all other fields are
 * set on every call.
 */
package com.platform.riskcontrol.sdk.core.report;

import com.platform.riskcontrol.sdk.core.model.ChallengeJsonInfo;

public class RiskReportSender {
    public static void report(ChallengeJsonInfo challengeJsonInfo, int statusCode, String statusMessage, int retryCount, int maxRetries,
                              long sendDuration, int verifyResultCode, String deviceId,
                              String webpageLoadTime, String webStatus,
                              String webRuntimeError, String webSyntaxError,
                              String webCrashError,
                              IRiskReport iRiskReport) {
        // A new payload per call, so instance fields from earlier reports never carry over; only
        // the static fields do.
        RiskReportHelper.ReportPayload reportPayload = new RiskReportHelper.ReportPayload();
        reportPayload.code = statusCode + "";
        reportPayload.message = statusMessage;

        // With null challenge info, app id, ip, lang, purpose, uid, method, type, rule id and
        // eventId keep their empty defaults.
        if (challengeJsonInfo != null) {
            reportPayload.appId = challengeJsonInfo.appId;
            reportPayload.deviceId = challengeJsonInfo.deviceId;
            reportPayload.userIp = challengeJsonInfo.ip;
            reportPayload.lang = challengeJsonInfo.lang;
            reportPayload.purpose = challengeJsonInfo.purpose;
            reportPayload.uid = challengeJsonInfo.uid;
            // eventId is set to "1" only on this path.
            reportPayload.eventId = "1";
            reportPayload.method = challengeJsonInfo.methods;
            reportPayload.challengeType = challengeJsonInfo.type;
            // String.valueOf turns ruleId into text whatever its declared type.
            reportPayload.ruleId = String.valueOf(challengeJsonInfo.ruleId);
        }

        reportPayload.webpageLoadTime = webpageLoadTime;
        reportPayload.webStatus = webStatus;
        reportPayload.webRuntimeError = webRuntimeError;
        reportPayload.webSyntaxError = webSyntaxError;
        reportPayload.webCrashError = webCrashError;

        // Assigned after the challenge block, so the deviceId argument replaces any device id
        // copied from challengeJsonInfo, even when the argument is null.
        reportPayload.deviceId = deviceId;
        reportPayload.sdkVersion = "2.0.6.8";
        reportPayload.maxRetry = String.valueOf(maxRetries);
        reportPayload.retryTimes = String.valueOf(retryCount);
        // Stored as decimal text, so DefaultRiskReporter can parse it back with Long.valueOf.
        reportPayload.challengeTime = String.valueOf(sendDuration);
        reportPayload.verifyResultCode = String.valueOf(verifyResultCode);
        // iRiskReport must be non-null; a null here throws NullPointerException after the payload
        // is built.
        iRiskReport.showVerifyViewWithInfoString(reportPayload);
    }
}
