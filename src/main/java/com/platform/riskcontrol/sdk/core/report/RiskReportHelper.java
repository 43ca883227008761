/*
 * Holds the shared reporting pieces: a lazily created singleton that builds report paths, report
 * names and codes, defaults, and the ReportPayload value holder that RiskReportSender fills and
 * IRiskReport implementations consume. ReportPayload mixes static fields, shared by every report
 * in the process, with per-report instance fields that start as empty or "0" strings.
 */
package com.platform.riskcontrol.sdk.core.report;

import java.util.Random;

public class RiskReportHelper {
    private static volatile RiskReportHelper instance = null;
    private Random random = new Random();

    /**
     * Being synchronized, the first call creates the instance only once even when threads race,
     * and every later call still takes the lock.
     */
    public static synchronized RiskReportHelper getInstance() {
        if (instance == null) {
            instance = new RiskReportHelper();
        }
        return instance;
    }

    /**
     * Returns the default prefix followed by "/" and str; reportPayload is not read.
     */
    public String buildPath(String str, ReportPayload reportPayload) {
        String path = RiskReportHelper.ReportDefaults.emptyString + "/" + str;
        return path;
    }

    public static final class ReportConstants {
        public static String appName = "riskcontrollsdk";
        /**
         * DefaultRiskReporter uses reportCode for both the count and the return-code metric; these
         * are public non-final statics, so any code can change them for all later reports.
         */
        public static int reportCode = 50440;
        public static int errorCode = 50441;
    }

    public static final class ReportDefaults {
        public static Float version = 1.0F;
        public static String emptyString = "";
    }

    /**
     * Instance fields default to "" or "0", so unless a caller assigns null, buildParams puts a
     * string under every key.
     */
    public static final class ReportPayload {
        public static String placeholder = "";
        /**
         * Static fields are shared by every payload; a change here affects all reports built
         * afterwards.
         */
        public static int termType = 2;
        public static String mobileOs = "";
        public static String clientVersion = "";

        public int netType;
        public String sdkVersion = "";
        public String appId = "";
        public String eventAlias = "";
        public String eventId = "";
        public String code = "0";
        public String message = "";
        public String retryTimes = "0";
        public String maxRetry = "0";
        public String reserved = "";
        public String ruleId = "";
        public String challengeTime = "0";
        public String verifyResultCode = "";
        public String webpageLoadTime = "0";
        public String webStatus = "";
        public String webRuntimeError = "";
        public String webSyntaxError = "";
        public String webCrashError = "";

        public String networkTime = "";
        public String userIp = "";
        public String deviceId = "";
        public String lang = "";
        public String method = "";
        public String challengeType = "";
        public String uid = "";
        public String retry = "";
        public String targetUid = "";
        public String purpose = "";
        public String extra = "";
    }
}
