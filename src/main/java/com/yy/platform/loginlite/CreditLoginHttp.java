/*
 * Performs one credential login as a blocking HTTP POST, meant to run as a Runnable off the main
 * thread. execute builds the URL from the server base and fixed service and function names, sends
 * the serialized CreditLoginReq with routing headers and a fresh trace id, then parses a
 * CreditLoginRsp. On success it unpacks the user data, saves the new credential through
 * AuthInfo.saveAuth and posts onSuccess to the main thread. Each failure path goes through
 * onCreditLoginFailed, which reports metrics and posts onFail. The callback methods forward to the
 * wrapped callback at most once, under a lock, then drop it.
 */
package com.yy.platform.loginlite;

import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.loginlite.proto.CreditLoginReq;
import com.yy.platform.loginlite.proto.CreditLoginRsp;
import com.yy.platform.loginlite.proto.Errcode;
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

public class CreditLoginHttp implements ICreditLoginCallback,Runnable {
    private final static String fun = "CreditLogin using http ";
    /**
     * A new UUID is made on each execute; it is sent as the TraceId header and included in every
     * report.
     */
    private String traceId;//用于上报统计
    private long yyuid;
    private HttpURLConnection conn = null;
    /**
     * Cleared after the first forwarded result, so any later result is dropped.
     */
    private ICreditLoginCallback callback;
    private CreditLoginReq req;
    private Lock callbackLock;
    /**
     * Reports are skipped when this is zero or negative.
     */
    private long startTime;
    public CreditLoginHttp(long startTime, long yyuid, CreditLoginReq req, ICreditLoginCallback callback) {
        this.yyuid = yyuid;
        this.callback = callback;
        this.req = req;
        this.callbackLock = new ReentrantLock();
        this.startTime = startTime;
    }

    private void execute() {
        traceId = UUID.randomUUID().toString();
        StringBuilder stringBuilder = new StringBuilder();
        // No separator is inserted after the base URL, so the path
        // "UdbApp.LoginServer.LoginObj/LoginByCredit" is appended directly to it.
        stringBuilder.append(ServerUrls.getHttpUrl()).append("UdbApp.LoginServer.LoginObj").append("/").append("LoginByCredit");
        LoginLog.i(fun+"yyuid:"+yyuid+", traceId: "+traceId+", url: "+stringBuilder.toString());
        int respCode = -1;
        try {
            URL url = new URL(stringBuilder.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
//        设置连接超时时间和读取超时时间
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
//        设置超时时间
            conn.setConnectTimeout(10000);
            conn.addRequestProperty("Context", "creditLogin");
            conn.addRequestProperty("AppId", AuthInfo.getAppId());
            conn.addRequestProperty("Uid", String.valueOf(yyuid));
            conn.addRequestProperty("ServiceName", "UdbApp.LoginServer.LoginObj");
            conn.addRequestProperty("FunctionName", "LoginByCredit");
            conn.addRequestProperty("TraceId", traceId);
            conn.addRequestProperty("ProtoType", "http");
            conn.addRequestProperty("InstId", "creditLogin");
            conn.addRequestProperty("ServerId", "creditLogin");

            try {
                OutputStream out = conn.getOutputStream();
                // getOutputStream already opens the connection, so the body is written before
                // connect(), which then does nothing further.
                req.writeTo(out);
                conn.connect();
                respCode = conn.getResponseCode();
                LoginLog.i(fun+"recvResponse code:"+respCode);
                // Only codes above 400 count as failures here; 400 itself and other codes go on to
                // parsing, where a bad body fails carrying respCode.
                if (respCode > 400) {
                    onCreditLoginFailed(traceId,3,-1,"network error");
                    if (conn != null) {
                        conn.disconnect();
                    }
                    return;
                }
            } catch (IOException e) {
                String errInfo = fun + "connect exception, " + e.getMessage();
                LoginLog.i(errInfo);
                if (conn != null) {
                    conn.disconnect();
                }
                onCreditLoginFailed(traceId,3,-1,"network error");
                return;
            }
            CreditLoginRsp response;
            try {
                // Throughout execute, error type 3 marks transport or parse failures and type 4
                // marks an error code returned by the server.
                response = CreditLoginRsp.parseFrom(conn.getInputStream());
            } catch (Exception e) {
                String errInfo = fun +"getInputStream IOException, errInfo:" + e.getMessage();
                LoginLog.i(errInfo);
                onCreditLoginFailed(traceId,3,respCode,errInfo);
                return;
            } finally {
                // Runs after parsing on both outcomes, so the connection is released before the
                // result is handled.
                if (conn != null) conn.disconnect();
            }
            if (response.getErrcode() == Errcode.SUCCESS) {
                LoginLog.i(fun + "success,uid=" + yyuid + ",authSrvCode:" + response.getErrcode() + ", authSrvDesc:" + response.getDescription());
                //统计
                final long currentTime = System.currentTimeMillis();
                // The success report is sent only when the network is up and startTime is
                // positive, with mSucceed 0 and mRtt as elapsed milliseconds.
                if (NetworkUtil.isNetworkConnected()) {
                    if (startTime > 0) {
                        HiidoReport.CReportResponse reportResponse = new HiidoReport.CReportResponse();
                        reportResponse.mRtt = currentTime - startTime;
                        reportResponse.mEventType = "creditLogin/http";
                        reportResponse.mSucceed = 0;
                        reportResponse.mErrType = 0;
                        reportResponse.mErrCode = 0;
                        reportResponse.mTraceId = traceId;
                        reportResponse.mChannel = "http";
                        reportResponse.mUserInfo = String.valueOf(yyuid);
                        reportResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                        reportResponse.mTraceId = traceId;
                        HiidoReport.getInstance().report2Hido(reportResponse);
                        HiidoReport.getInstance().report2Metric(reportResponse);
                    }
                }
                final YYInfo info = new YYInfo();
                UserInfoUtils.unPack(response.getUserData(),info);
                // saveAuth below receives this server time multiplied by 1000; for example, 12 is
                // stored as 12000.
                info.mTS = response.getServerTime();
                info.mIsNewUser = false;
                info.mUrl = response.getUrl();
                // Runs on the worker thread before the callback is posted, so the credential is
                // already stored when the caller sees success.
                AuthInfo.saveAuth(info.mUid, info.mCredit, info.mTS * 1000);
                ThreadManager.executeOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(0, info);
                        // The anti-abuse check is started only after the caller's success callback
                        // has run.
                        AntiHelper.checkAntiCode(info.mUid);
                    }
                });
            } else {
                int errCode = response.getErrcodeValue();
                LoginLog.i(fun + "fail,uid=" + yyuid + ",authSrvCode:" + response.getErrcode() + ", authSrvDesc:" + response.getDescription());
                // Passes the server's numeric code and description through as type 4.
                onCreditLoginFailed(traceId,4,errCode,response.getDescription());
            }
        } catch (IOException e1) {
            LoginLog.i(fun +"connect exception, " + e1.getMessage());
            if (null != conn) {
                conn.disconnect();
            }
            onCreditLoginFailed(traceId,3,-1,"network error");
        }
    }

    /**
     * Reports with mSucceed 2 and mErrType shifted by one (3 becomes 4, 4 becomes 5), then posts
     * onFail on the main thread with request id -1 and the unshifted type.
     */
    private void onCreditLoginFailed(final String traceId,final int errType,final int errCode,final String description){
        //统计
        final long currentTime = System.currentTimeMillis();
        if (NetworkUtil.isNetworkConnected()) {
            if (startTime > 0) {
                HiidoReport.CReportResponse reportResponse = new HiidoReport.CReportResponse();
                reportResponse.mRtt = currentTime - startTime;
                reportResponse.mEventType = "creditLogin/http";
                reportResponse.mSucceed = 2;
                reportResponse.mErrType = errType + 1;
                reportResponse.mErrCode = errCode;
                reportResponse.mErrDesc = description;
                reportResponse.mTraceId = traceId;
                reportResponse.mChannel = "http";
                reportResponse.mUserInfo = String.valueOf(yyuid);
                reportResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                reportResponse.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(reportResponse);
                HiidoReport.getInstance().report2Metric(reportResponse);
            }
        }
        ThreadManager.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                onFail(-1,errType,errCode,description);
            }
        });
    }
    @Override
    public void onFail(int requestId, int codeType, int resCode, String resDesc) {
        // The lock makes sure only one result reaches the callback, even if several arrive
        // together; onNext and onSuccess consume it the same way.
        callbackLock.lock();
        if(null != callback){
            callback.onFail(requestId, codeType, resCode, resDesc);
        }
        callback = null;
        callbackLock.unlock();
    }

    @Override
    public void onNext(int requestId, NextVerify nextVerify) {
        callbackLock.lock();
        if(null != callback){
            callback.onNext(requestId, nextVerify);
        }
        callback = null;
        callbackLock.unlock();
    }

    @Override
    public void onSuccess(int requestId, YYInfo yyInfo) {
        callbackLock.lock();
        if(null != callback){
            callback.onSuccess(requestId, yyInfo);
        }
        callback = null;
        callbackLock.unlock();
    }

    @Override
    public void run() {
        execute();
    }
}
