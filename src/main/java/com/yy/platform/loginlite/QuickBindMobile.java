/*
 * Sends a QuickBindMobile request for a uid to the ThirdloginServer object over YYServiceCore; the
 * request carries an otp, a channel and a third-party token. The constructor builds the request
 * once from its arguments, including an explicit region, and execute sends those bytes and returns
 * the request id at once. The reply or the transport failure later reaches the IBaseCallBack. Each
 * of these outcomes is also reported to HiidoReport, with the uid as user info and the time
 * elapsed since the call.
 */
package com.yy.platform.loginlite;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.QuickBindMobileReq;
import com.yy.platform.loginlite.proto.QuickBindMobileRes;
import com.yy.platform.loginlite.utils.CodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class QuickBindMobile {
    /**
     * Built once in the constructor and only read afterwards, so every execute sends identical
     * bytes.
     */
    private QuickBindMobileReq req;
    private long uid;
    private IBaseCallBack callback;

    public QuickBindMobile(String appId, long uid, String otp, String channel,
                           String token, String thirdAppid, String userip, String region,
                           Map<String, String> extVal, IBaseCallBack callback) {
        this.uid = uid;
        this.callback = callback;

        // Logs only whether otp and token are null, never their values.
        LoginLog.i("QuickBindMobile run, uid: " + uid + ", otp: " + (otp == null ? "null" : " not null") +", channel:"+ channel
                + ", token:" + (token == null ? "null" : " not null") + ", thirdAppid:" + thirdAppid + ",userIp:" + userip + ", region: " + region + ", ext: " + extVal);
        // No null replacement is done here; protobuf string setters throw on null, so appId, otp,
        // channel, token, thirdAppid, userip and region must be non-null or the constructor
        // throws. The context is left empty.
        req = QuickBindMobileReq.newBuilder()
                .setContext("")
                .setAppid(appId)
                .setUid(uid)
                .setOtp(otp)
                .setChannel(channel)
                .setToken(token)
                .setThirdAppid(thirdAppid)
                .setUserip(userip)
                .setRegion(region)
                .putAllExt(extVal)
                .build();
    }

    public int execute() {
        Map<String, String> extie = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        // The region entry is added only when AuthInfo has a region set; otherwise an empty map is
        // sent.
        if (regionSet != null) {
            extie.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        RPCTask.RequestParam requestParam = new RPCTask.RequestParam("", "UdbApp" +
                ".ThirdloginServer.ThirdloginObj", "QuickBindMobile", req.toByteArray(),
                "", extie, null, null);

        // Five entries of 10000 each; the int literal is autoboxed to Integer for the list.
        ArrayList<Integer> sBRetryStrategy5s =
                new ArrayList<>(Collections.nCopies(5, 10 * 1000));
        Bundle options = new Bundle();
        options.putBoolean("neverbind", true);
        options.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);
        // Start time shared by both callbacks; a reply 200 ms later sets mRtt to 200.
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(requestParam, options, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onSuccess(int i, String mTraceId, RPCTask.ResponseParam responseParam) {
                try {
                    long rtt = System.currentTimeMillis() - bTime;
                    HiidoReport.CReportResponse report = new HiidoReport.CReportResponse();
                    report.mRtt = rtt;
                    report.mEventType = "QuickBindMobile";
                    // The uid is reported as a decimal string, so 12345 becomes "12345".
                    report.mUserInfo = ""+uid;

                    QuickBindMobileRes quickBindMobile = QuickBindMobileRes.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    // Only the exact rescode "0" is success. Any other string goes through
                    // CodeUtils.parseCode with 99 as the second argument, then to the caller with
                    // errType 4 and to the report with errType 5.
                    if (quickBindMobile.getRescode().equals("0")) {
                        report.mErrCode = 0;
                        report.mErrType = 0;
                        report.mSucceed = 0;
                        LoginLog.i("QuickBindMobile success, uid:" + uid);
                        callback.onSuccess(i);
                    } else {
                        int resCode = CodeUtils.parseCode(quickBindMobile.getRescode(), 99);
                        report.mErrType = 5;
                        report.mErrCode = resCode;
                        report.mSucceed = 2;
                        report.mErrDesc = quickBindMobile.getResmsg();

                        LoginLog.i("QuickBindMobile failed, uid:" + uid + ", errType:" + report.mErrType + ", resCode:" + resCode);
                        callback.onFail(i, 4, resCode, quickBindMobile.getResmsg());
                    }
                    report.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    report.mTraceId = mTraceId;
                    HiidoReport.getInstance().report2Hido(report);
                    HiidoReport.getInstance().report2Metric(report);

                } catch (InvalidProtocolBufferException e) {
                    // A reply that fails to parse reaches the caller as errType 3 with code -10,
                    // and no report is sent.
                    LoginLog.i("QuickBindMobile failed, uid:" + uid + ", reqId=" + i + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(i, 3, -10,
                            e.getMessage());
                } catch (NumberFormatException e) {
                    // A NumberFormatException is handled the same way, with errType 3 and code
                    // -10.
                    LoginLog.i("QuickBindMobile failed, account:" + uid + ", reqId=" + i + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(i, 3, -10,
                            e.getMessage());
                }
            }

            @Override
            public void onFail(int requestId, String mTraceId, int mErrCode, int mErrCode1, Exception e) {
                long rtt = System.currentTimeMillis() - bTime;
                HiidoReport.CReportResponse report = new HiidoReport.CReportResponse();
                report.mRtt = rtt;
                report.mEventType = "QuickBindMobile";
                report.mSucceed = 2;
                report.mUserInfo = ""+uid;

                LoginLog.i("QuickBindMobile for service fail, reqId= " + requestId + ",svcSdkCode:" + mErrCode + ",svcSrvCode: " + mErrCode1 + ",svcEx:" + e.getMessage());
                // A channel code other than 1 forwards that code with errType 0 and its SdkResCode
                // text. Code 1 forwards mErrCode1 with errType 1 and its SrvResCode text. The
                // report records these cases as errType 1 and 2.
                if (mErrCode != 1) {
                    report.mErrType = 1;
                    report.mErrCode = mErrCode;
                    report.mErrDesc = ConstCode.SdkResCode.desc(mErrCode);
                    callback.onFail(requestId, 0, mErrCode, ConstCode.SdkResCode.desc(mErrCode));
                } else {
                    report.mErrType = 2;
                    report.mErrCode = mErrCode1;
                    report.mErrDesc = ConstCode.SrvResCode.desc(mErrCode1);
                    callback.onFail(requestId, 1, mErrCode1, ConstCode.SrvResCode.desc(mErrCode1));
                }
                report.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                report.mTraceId = mTraceId;
                HiidoReport.getInstance().report2Hido(report);
                HiidoReport.getInstance().report2Metric(report);
            }
        });
    }
}
