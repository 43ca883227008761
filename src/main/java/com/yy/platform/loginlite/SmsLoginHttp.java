/*
 * Performs an SMS-code login as a single HTTP POST of a serialized SmsLoginReq and delivers the
 * outcome to a caller-supplied ISmsLoginCallback. The constructor builds the request and the URL.
 * run calls execute, which sends the request, parses SmsLoginRsp, reports timing to HiidoReport,
 * and posts success, a next-verification step or a failure to the main thread through
 * ThreadManager. The class implements ISmsLoginCallback itself: its onSuccess, onFail and onNext
 * forward to the stored callback under a lock and then clear it, so of the results sent through
 * them only the first reaches the caller. Session data from any parsed response except success is
 * stored in AuthCore, where the next SmsLoginHttp constructor picks it up.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.text.TextUtils;

import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.loginlite.proto.Errcode;
import com.yy.platform.loginlite.proto.SmsLoginReq;
import com.yy.platform.loginlite.proto.SmsLoginRsp;
import com.yy.platform.loginlite.utils.NetworkUtil;
import com.yy.platform.loginlite.utils.ServerUrls;
import com.yy.platform.loginlite.utils.ThreadManager;
import com.yy.platform.loginlite.utils.UserInfoUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SmsLoginHttp implements ISmsLoginCallback, Runnable {

    /**
     * A new traceId is made at the start of each execute call; it goes into the request header,
     * the logs and every report.
     */
    private String traceId;
    /**
     * The round-trip time in reports is measured from this caller-supplied time, and a value of
     * zero or less turns reporting off.
     */
    private long startTime;
    private Context context;
    /**
     * Passed on to VerifyFlowLoginHelper when the SDK runs the verification flow itself.
     */
    private AuthCore sInstance;
    /**
     * Set to null by the first onSuccess, onFail or onNext wrapper call, always while callbackLock
     * is held.
     */
    private ISmsLoginCallback callback;
    private Lock callbackLock;
    private String phone;
    private String smsCode;

    private String url;
    private SmsLoginReq smsLoginReq;
    /**
     * Chooses whether a NEXT_VER or VCODE_ERR response goes to VerifyFlowLoginHelper (true) or is
     * handed to the caller's onNext (false).
     */
    private boolean isSdkAccomplish;

    private final static String logPrefix = "LoginBySms using http ";

    /**
     * Disconnected on each return path of execute, whether the call failed, the parse failed or
     * the parse succeeded.
     */
    private HttpURLConnection conn = null;
    public SmsLoginHttp(AuthCore sInstance, Context context, long startTime, String phone, String smsCode, String dynCode, boolean isSdkAccomplish, ISmsLoginCallback callback) {
        this.sInstance = sInstance;
        this.context = context;
        this.phone = phone;
        this.smsCode = smsCode;
        this.callback = callback;
        callbackLock = new ReentrantLock();
        this.startTime = startTime;
        this.isSdkAccomplish = isSdkAccomplish;

        // A null dynCode or null session data becomes "", because protobuf builder setters do not
        // accept null.
        smsLoginReq = SmsLoginReq.newBuilder().setUser(phone)
                .setSmscode(smsCode)
                .setPrheader(AuthInfo.getHeader())
                .setDynCode(dynCode != null ? dynCode : "")
                .setSessiondata(AuthCore.getSessionData() != null ? AuthCore.getSessionData() : "")
                .build();
        url = ServerUrls.getHttpUrl() + "UdbApp.LoginServer.LoginObj/LoginBySms";

        if (!TextUtils.isEmpty(dynCode)) {
            LoginLog.i(logPrefix + "二次验证成功");
        }

        // A missing SMS code is only logged; the request is still built and sent.
        if (TextUtils.isEmpty(smsCode)) {
            LoginLog.i(logPrefix + "lack of sms code");
        }
    }

    private void execute() {
        // isNew never changes, so mIsNewUser ends up true exactly when the server returns
        // isnewuser == 1.
        boolean isNew = true;
        traceId = UUID.randomUUID().toString();
        LoginLog.i(logPrefix + "phone:" + phone + ", traceId: " + traceId + ", url: " + url);
        // Stays -1 if the connection fails before a status is read; by the time the response is
        // parsed it holds the real HTTP status.
        int recvResponseCode = -1;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The read and connect timeouts are each 10000 ms, so a stalled step ends in an
            // IOException and the network-error path.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            // These headers carry the service name, function name, app id, phone and trace id for
            // this call alongside the protobuf body.
            conn.addRequestProperty("Context", "LoginBySms");
            conn.addRequestProperty("AppId", AuthInfo.getAppId());
            conn.addRequestProperty("Uid", phone);
            conn.addRequestProperty("ServiceName", "UdbApp.LoginServer.LoginObj");
            conn.addRequestProperty("FunctionName", "LoginBySms");
            conn.addRequestProperty("TraceId", traceId);
            conn.addRequestProperty("ProtoType", "http");

            conn.addRequestProperty("InstId", "LoginBySms");
            conn.addRequestProperty("ServerId", "LoginBySms");

            // Writing the body opens the connection, so the connect() call below has no further
            // effect.
            OutputStream out = conn.getOutputStream();
            smsLoginReq.writeTo(out);

            conn.connect();

            recvResponseCode = conn.getResponseCode();

            LoginLog.i(logPrefix + "recvResponse code:" + recvResponseCode);

            // Only statuses above 400 count as a network failure here. For example, 500 is
            // reported as errType 3 with code -1, while 400 and any 2xx or 3xx status go on to
            // parsing.
            if (recvResponseCode > HttpURLConnection.HTTP_BAD_REQUEST) {
                if (conn != null) {
                    conn.disconnect();
                }
                onSmdLoginFailed(traceId, 3, -1, "network error");
                return ;
            }
        } catch (IOException e) {
            LoginLog.i(logPrefix + "connect exception, " + e.getMessage());
            if (conn != null) {
                conn.disconnect();
            }
            onSmdLoginFailed(traceId, 3, -1, "network error");
            return ;
        }

        // Declared final so the main-thread runnables below can capture it.
        final SmsLoginRsp resp;
        try {
            // InvalidProtocolBufferException is an IOException, so a malformed body also lands in
            // this catch and is reported as errType 3 with the HTTP status as its code. The
            // finally block disconnects on both outcomes.
            resp = SmsLoginRsp.parseFrom(conn.getInputStream());
        } catch (IOException e) {
            String errInfo = logPrefix + "getInputStream IOException, errInfo:" + e.getMessage();
            LoginLog.i(errInfo);
            onSmdLoginFailed(traceId, 3, recvResponseCode, errInfo);
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
         LoginLog.i(String.format(logPrefix + "success,phoNo=%s,authSrvCode:%s, authSrvDesc:%s",phone, resp.getErrcode(), resp.getDescription()));

        // Three server codes get special handling (SUCCESS, NEXT_VER and VCODE_ERR); any other
        // code becomes a failure with errType 4.
        if (resp.getErrcode() == Errcode.SUCCESS) {
            long endTime = System.currentTimeMillis();
            // The success report is sent only when the device is online and startTime is positive;
            // mSucceed 0 marks success, while failure reports use 2.
            if (NetworkUtil.isNetworkConnected() && startTime > 0) {
                HiidoReport.CReportResponse hiidoResponse = new HiidoReport.CReportResponse();
                hiidoResponse.mRtt = endTime - startTime;
                hiidoResponse.mEventType = "smsLogin/http";
                hiidoResponse.mSucceed = 0;
                hiidoResponse.mErrType = 0;
                hiidoResponse.mErrCode = 0;
                hiidoResponse.mTraceId = traceId;
                hiidoResponse.mChannel = "http";
                hiidoResponse.mUserInfo = phone;
                hiidoResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                HiidoReport.getInstance().report2Hido(hiidoResponse);
                HiidoReport.getInstance().report2Metric(hiidoResponse);
            }

            final YYInfo info = new YYInfo();
            UserInfoUtils.unPack(resp.getUserData(), info);
            info.mTS = resp.getServerTime();
            info.mIsNewUser = resp.getIsnewuser() == 1 ? isNew : false;
            info.mUrl = resp.getUrl();

            // Credentials are saved on this worker thread before the callback runs. The server
            // time is in seconds and is stored in milliseconds, so a time of 1000 becomes 1000000.
            AuthInfo.saveAuth(info.mUid, info.mCredit, info.mTS * 1000L);

            // On the main thread the caller's onSuccess runs first, and the anti-code check for
            // the new uid runs after it.
            ThreadManager.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onSuccess(0, info);
                    AntiHelper.checkAntiCode(info.mUid);
                }
            });
        } else if (resp.getErrcode() == Errcode.NEXT_VER) {
            LoginLog.i(logPrefix + "需要二次验证");
            final NextVerify nextVerify = new NextVerify();
            nextVerify.mDynVer = resp.getDynVer();
            // The returned session data is stored so that the next SmsLoginHttp, built with the
            // dynamic code, sends it back.
            AuthCore.setSessionData(resp.getSessiondata());
            // The values are copied into finals before posting, because the runnable runs later on
            // another thread.
            final int errCode = resp.getErrcodeValue();
            final String errDescription = resp.getDescription();
            ThreadManager.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (isSdkAccomplish) {
                        VerifyFlowLoginHelper.smsLogin(sInstance, context, 0, resp, nextVerify, phone, smsCode, callback);
                    } else {
                        // This goes straight to the stored callback, not through this class's
                        // onNext wrapper, so the callback field is not cleared.
                        callback.onNext(0, errCode, errDescription, nextVerify);
                    }
                }
            });
        } else if (resp.getErrcode() == Errcode.VCODE_ERR) {
            // VCODE_ERR is dispatched exactly like NEXT_VER; only the log line differs, depending
            // on whether the server returned a new dynVer.
            final NextVerify nextVerify = new NextVerify();
            nextVerify.mDynVer = resp.getDynVer();
            if (!TextUtils.isEmpty(nextVerify.mDynVer)) {
                LoginLog.i(logPrefix + "二次验证码失败，需要再次验证");
            } else {
                LoginLog.i(logPrefix + "二次验证码失败");
            }
            AuthCore.setSessionData(resp.getSessiondata());
            final int errCode = resp.getErrcodeValue();
            final String errDescription = resp.getDescription();
            ThreadManager.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (isSdkAccomplish) {
                        VerifyFlowLoginHelper.smsLogin(sInstance, context, 0, resp, nextVerify, phone, smsCode, callback);
                    } else {
                        callback.onNext(0, errCode, errDescription, nextVerify);
                    }
                }
            });
        } else {
            // Session data is stored even on an unrecognised error, and the failure is reported as
            // errType 4 with the server's code and description.
            AuthCore.setSessionData(resp.getSessiondata());
            onSmdLoginFailed(traceId, 4, resp.getErrcodeValue(), resp.getDescription());
        }
    }

    /**
     * Reports the failure to HiidoReport with an error type one higher than the callback's, so a
     * network error with errType 3 is recorded as 4. It then posts onFail with reqId -1 through
     * the locked wrapper on the main thread.
     */
    private void onSmdLoginFailed(final String mTraceId, int errType, final int errCode, String errInfo) {
        long endTime = System.currentTimeMillis();
        if (NetworkUtil.isNetworkConnected() && startTime > 0) {
            HiidoReport.CReportResponse mHiidoResponse = new HiidoReport.CReportResponse();
            mHiidoResponse.mRtt = endTime - startTime;
            mHiidoResponse.mEventType = "smsLogin/http";
            mHiidoResponse.mSucceed = 2;
            mHiidoResponse.mErrType = errType + 1;
            mHiidoResponse.mErrCode = errCode;
            mHiidoResponse.mErrDesc = errInfo;
            mHiidoResponse.mTraceId = mTraceId;
            mHiidoResponse.mChannel = "http";
            mHiidoResponse.mUserInfo = phone;
            mHiidoResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
            mHiidoResponse.mTraceId = mTraceId;
            HiidoReport.getInstance().report2Hido(mHiidoResponse);
            HiidoReport.getInstance().report2Metric(mHiidoResponse);
        }
        // Copied into finals for the runnable; errCode is already final as a parameter.
        final int fErrType = errType;
        final String fErrInfo = errInfo;
        ThreadManager.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                onFail(-1, fErrType, errCode, fErrInfo);
            }
        });
    }

    /**
     * Builds the same failure report as onSmdLoginFailed, but takes the trace id from the traceId
     * field instead of a parameter.
     */
    private void reportNext(int mErrType, int mErrCode, String mErrDesc) {
        long endTime = System.currentTimeMillis();
        if (NetworkUtil.isNetworkConnected() && startTime > 0) {
            HiidoReport.CReportResponse mHiidoResponse = new HiidoReport.CReportResponse();
            mHiidoResponse.mRtt = endTime - startTime;
            mHiidoResponse.mEventType = "smsLogin/http";
            mHiidoResponse.mSucceed = 2;
            mHiidoResponse.mErrType = mErrType + 1;
            mHiidoResponse.mErrCode = mErrCode;
            mHiidoResponse.mErrDesc = mErrDesc;
            mHiidoResponse.mTraceId = traceId;
            mHiidoResponse.mChannel = "http";
            mHiidoResponse.mUserInfo = phone;
            mHiidoResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
            mHiidoResponse.mTraceId = traceId;
            HiidoReport.getInstance().report2Hido(mHiidoResponse);
            HiidoReport.getInstance().report2Metric(mHiidoResponse);
        }
    }

    @Override
    public void onFail(int reqId, int errType, int errCode, String errInfo) {
        // The lock ensures that only one result is forwarded: after it is released the field is
        // null, so any later wrapper call does nothing.
        callbackLock.lock();
        if (callback != null) {
            callback.onFail(reqId, errType, errCode, errInfo);
        }
        callback = null;
        callbackLock.unlock();
    }

    @Override
    public void onNext(int reqId, int errorCode, String cookie, NextVerify nextVerify) {
        callbackLock.lock();
        if (callback != null) {
            callback.onNext(reqId, errorCode, cookie, nextVerify);
        }
        callback = null;
        callbackLock.unlock();
    }

    @Override
    public void onSuccess(int reqId, YYInfo info) {
        callbackLock.lock();
        if (callback != null) {
            callback.onSuccess(reqId, info);
        }
        callback = null;
        callbackLock.unlock();
    }

    @Override
    public void run() {
        execute();
    }
}
