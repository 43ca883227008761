/*
 * Sets up the shared RiskImpl risk-control singleton and then passes calls through to it and to
 * DwItna. The constructor builds a RiskConfig with three adapters. One is a log delegate that
 * sends every log level to AuthCore.LogWrapper.i. One is a reporter that forwards statistics to
 * the HiidoReport API when that API is available. One is a token provider that asks AuthCore for a
 * one-time password for this app id. getDefaultExt and showVerifyView use the same RiskImpl
 * instance that the constructor initialises.
 */
package com.yy.platform.loginlite;

import android.content.Context;

import com.dw.android.itna.DwItna;
import com.platform.riskcontrol.sdk.core.IVerifyResult;
import com.platform.riskcontrol.sdk.core.RiskConfig;
import com.platform.riskcontrol.sdk.core.RiskImpl;
import com.platform.riskcontrol.sdk.core.common.IRLogDelegate;
import com.platform.riskcontrol.sdk.core.common.IToken;
import com.platform.riskcontrol.sdk.core.report.IRiskBaseReporter;

import java.util.HashMap;
import java.util.Map;

public class RiskManager {

    /**
     * Holds the application context rather than the context that was passed in, so a passed
     * Activity is not kept alive by this object.
     */
    private Context mAppContext;
    /**
     * The same app id goes into RiskConfig, into the OTP token provider and into every runAntiCode
     * call.
     */
    private final String mAppId;

    public RiskManager(AuthCore auth, Context context, final String appId) {
        mAppId = appId;
        mAppContext = context.getApplicationContext();
        RiskConfig riskConfig = RiskConfig.Builder.create()
                .setContext(mAppContext)
                .setLogDelegate(new IRLogDelegate() {
                    @Override
                    public void debug(Object tag, String msg) {
                        AuthCore.LogWrapper.i(tag.toString(), msg);
                    }

                    @Override
                    public void debug(Object tag, String msg, Throwable tr) {
                        AuthCore.LogWrapper.i(tag.toString(), msg);
                    }

                    @Override
                    public void debug(Object tag, String msg, Object... args) {
                        // msg is the format string, so msg "code=%d" with args {5} is logged as
                        // "code=5".
                        AuthCore.LogWrapper.i(tag.toString(), String.format(msg, args));
                    }

                    @Override
                    public void error(Object tag, String msg, Throwable tr) {
                        AuthCore.LogWrapper.i(tag.toString(), msg);
                    }

                    @Override
                    public void error(Object tag, String msg, Object... args) {
                        AuthCore.LogWrapper.i(tag.toString(), String.format(msg, args));
                    }

                    @Override
                    public void info(Object tag, String msg) {
                        AuthCore.LogWrapper.i(tag.toString(), msg);
                    }

                    @Override
                    public void info(Object tag, String msg, Object... args) {
                        AuthCore.LogWrapper.i(tag.toString(), String.format(msg, args));
                    }

                    @Override
                    public void verbose(Object tag, String msg) {
                        AuthCore.LogWrapper.i(tag.toString(), msg);
                    }

                    @Override
                    public void verbose(Object tag, String msg, Object... args) {
                        AuthCore.LogWrapper.i(tag.toString(), String.format(msg, args));
                    }

                    @Override
                    public void warn(Object tag, String msg) {
                        AuthCore.LogWrapper.i(tag.toString(), msg);
                    }

                    @Override
                    public void warn(Object tag, String msg, Object... args) {
                        AuthCore.LogWrapper.i(tag.toString(), String.format(msg, args));
                    }
                })

                .setReporter(new IRiskBaseReporter() {
                    @Override
                    public String getHidoDeviceId(Context ctx)
                    {
                        // The device id comes from the shared AuthInfo header, not from the ctx
                        // argument.
                        return AuthInfo.getHeader().getDeviceId();
                    }

                    @Override
                    public void reportCount(int event, String eventId, String label, long count) {
                        if (HiidoReport.getInstance().getHiidoApi() != null)
                            HiidoReport.getInstance().getHiidoApi().reportCount(event, eventId, label, count);
                    }

                    @Override
                    public void reportCount(int event, String eventId, String label, long count, int reportType) {
                        if (HiidoReport.getInstance().getHiidoApi() != null)
                            HiidoReport.getInstance().getHiidoApi().reportCount(event, eventId, label, count, reportType);
                    }

                    @Override
                    public void reportReturnCode(int event, String eventId, long startTime, String label) {
                        if (HiidoReport.getInstance().getHiidoApi() != null)
                            HiidoReport.getInstance().getHiidoApi().reportReturnCode(event, eventId, startTime, label);
                    }

                    @Override
                    public void reportStatisticContent(String eventId, Map<String, String> map) {
                        // Only string-valued content is sent: the integer and long maps passed
                        // alongside the string map are always new and empty.
                        if (HiidoReport.getInstance().getHiidoApi() != null) {
                            HashMap<String, Integer> intmap = new HashMap<>();
                            HashMap<String, Long> return_map = new HashMap<>();
                            HiidoReport.getInstance().getHiidoApi().reportStatisticContentTemporary(eventId, intmap, return_map, map);
                        }

                    }
                })
                .setExtraInfo(AuthInfo.getAppVer())
                .setAppId(appId)
                .setDebug(true)
                .setTokenProvider(new IToken() {
                    @Override
                    public String onUpdateToken() {
                        return new String(auth.getOtp(appId));
                    }
                })
                .build();
        // init runs on a process-wide singleton, so each new RiskManager re-initialises it with
        // its own config and app id.
        RiskImpl.getInstance().init(riskConfig);
    }

    public Map<String, String> getDefaultExt(){
        return RiskImpl.getInstance().getDefaultExt();
    }

    /**
     * Runs DwItna.exec on the caller's bytes, using the stored app context and app id plus the
     * caller's userAppId, and returns the result unchanged.
     */
    public byte[] runAntiCode(byte[] logContent, int userAppId) {
        return DwItna.exec(mAppContext, logContent, mAppId, userAppId);
    }

    public void sendAntiReportReq(long uid) {
        // The SMS login success path in SmsLoginHttp calls the same AntiHelper.checkAntiCode
        // directly with the logged-in uid.
        AntiHelper.checkAntiCode(uid);
    }

    public void showVerifyView(String riskControlInfo, IVerifyResult<String> callback){
        RiskImpl.getInstance().showVerifyViewWithInfoString(riskControlInfo, callback);
    }
}
