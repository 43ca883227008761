/*
 * Performs a quick bind login for a third-party account. doRequest packs the app ids, stoken,
 * channel and third-party token into a QuickBindLgnReq, sends it through YYServiceCore and returns
 * the request id right away. When the reply's rescode is zero, its JSON data is unpacked into a
 * ThirdInfo, the uid, credit and timestamp are saved through AuthInfo, and iThirdLoginCallback
 * receives the ThirdInfo. Every other outcome reaches the same callback's onFail, with an errType
 * that tells where it came from. Each parsed reply and each transport failure is also reported to
 * HiidoReport, with the round-trip time measured from just before the call.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.os.Bundle;

import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.QuickBindLgnReq;
import com.yy.platform.loginlite.proto.QuickBindLgnRes;
import com.yy.platform.loginlite.utils.CodeUtils;
import com.yy.platform.loginlite.utils.IpUtils;
import com.yy.platform.loginlite.utils.ThirdInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public enum QuickBindLogin {
    /**
     * Single shared instance; doRequest keeps nothing on it between calls, so concurrent requests
     * share only the static retry list.
     */
    INSTANCE;

    /**
     * Twelve entries of 5000 each; the same list object is placed in the options of every request.
     */
    private static ArrayList<Integer> sBRetryStrategy5s = new ArrayList<>(Collections.nCopies(12, new Integer(5000)));
    private final String TAG = "QuickBindLogin";

    public int doRequest(final Context appContext, String appId, String subAppid, final String channel, String sToken,
                         String thirdAppId, final String thirdToken, String userIp, Map<String, String> ext, final
                         IThirdLoginCallback iThirdLoginCallback) {
        // The region comes from the current AuthInfo header, and every entry of ext is copied into
        // the request's ext map.
        QuickBindLgnReq quickBindLgnReq = QuickBindLgnReq.newBuilder()
                .setContext(TAG)
                .setAppid(appId)
                .setSubappid(subAppid)
                .setStoken(sToken)
                .setChannel(channel)
                .setToken(thirdToken)
                .setThirdAppid(thirdAppId)
                .setUserip(userIp)
                .setRegion(AuthInfo.getHeader().getRegion())
                .putAllExt(ext)
                .build();

        LoginLog.printSep(AuthCore.TAG, "QuickBindLgn");
        // Holds the region set under its key only when AuthInfo has one; otherwise the map is sent
        // empty.
        Map<String, String> extie = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extie.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        RPCTask.RequestParam requestParam = new RPCTask.RequestParam("", "UdbApp" +
                ".ThirdloginServer.ThirdloginObj",
                "QuickBindLgn", quickBindLgnReq.toByteArray(), "", extie, null,
                null);
        Bundle options = new Bundle();
        options.putBoolean("neverbind", true);
        options.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(requestParam, options, null, new
                IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onSuccess(int requestID, String mTraceId, final RPCTask.ResponseParam response) {
                try {
                    long rtt = System.currentTimeMillis() - bTime;
                    HiidoReport.CReportResponse report = new HiidoReport.CReportResponse();
                    report.mRtt = rtt;
                    report.mEventType = "quickBindLogin";
                    // The third-party token, not a uid, identifies the user in this report.
                    report.mUserInfo = thirdToken;
                    QuickBindLgnRes quickBindLgnRes = QuickBindLgnRes.newBuilder().mergeFrom
                            (response.mResponseData).build();
                    // Success is the exact string "0"; a rescode such as "00" or " 0" takes the
                    // failure branch.
                    if (quickBindLgnRes.getRescode().equals("0")) {
                        report.mErrCode = 0;
                        report.mErrType = 0;
                        report.mSucceed = 0;

                        // A malformed data string makes JSONObject throw, and the catch below
                        // turns that into errType 3 with code -10.
                        JSONObject respJson = new JSONObject(quickBindLgnRes.getData());
                        ThirdInfo thirdInfo = new ThirdInfo();
                        ThirdInfoUtils.unPack(respJson, thirdInfo);

                        // mTS is multiplied by the long literal 1000l, so the arithmetic is done
                        // in long; a value of 120 is saved as 120000. Auth is saved before the
                        // caller is told of success.
                        AuthInfo.saveAuth(thirdInfo.mUid, thirdInfo.mCredit, thirdInfo.mTS * 1000l);
                        LoginLog.success(AuthCore.TAG, "QuickBindLgn", "QuickBindLgn success," +
                                "chanel=" + channel + ",reqId=" + requestID + ",resCode:" + quickBindLgnRes
                                .getRescode
                                        () + ",resDesc:" + quickBindLgnRes.getResmsg());
                        LoginLog.printSep(AuthCore.TAG, "QuickBindLgn");
                        iThirdLoginCallback.onSuccess(requestID, thirdInfo);
                    } else {
                        // The string rescode becomes an int through CodeUtils.parseCode, with 99
                        // passed as the second argument. That int goes to the caller with errType
                        // 4 and to the report with errType 5.
                        int resCode = CodeUtils.parseCode(quickBindLgnRes.getRescode(),
                                99);
                        report.mErrType = 5;
                        report.mErrCode = resCode;
                        report.mSucceed = 2;
                        report.mErrDesc = quickBindLgnRes.getResmsg();

                        LoginLog.fail(AuthCore.TAG, "QuickBindLgn", "QuickBindLgn fail,chanel=" + channel + "," +
                                "reqId=" + requestID + ",resCode:" + quickBindLgnRes.getRescode() + ",resDesc:" + quickBindLgnRes.getResmsg());
                        LoginLog.printSep(AuthCore.TAG, "QuickBindLgn");
                        iThirdLoginCallback.onFail(requestID, 4, resCode, quickBindLgnRes.getResmsg(),
                                quickBindLgnRes.getResmsg());
                    }
                    report.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    report.mTraceId = mTraceId;
                    HiidoReport.getInstance().report2Hido(report);
                    HiidoReport.getInstance().report2Metric(report);
                } catch (Exception e) {
                    LoginLog.fail(AuthCore.TAG, "QuickBindLgn", "QuickBindLgn exception,chanel=" + channel + "," +
                            "reqId=" + requestID + ",exceptionDesc:" + e.getMessage());
                    LoginLog.printSep(AuthCore.TAG, "QuickBindLgn");
                    iThirdLoginCallback.onFail(requestID, 3, -10,
                            e.getMessage(), "");
                }

            }

            @Override
            public void onFail(int requestId, String traceId, int mErrCode, int mErrCode1, Exception e) {
                long rtt = System.currentTimeMillis() - bTime;
                HiidoReport.CReportResponse report = new HiidoReport.CReportResponse();
                report.mRtt = rtt;
                // Transport failures are reported under the event name thirdLogin, while replies
                // use quickBindLogin.
                report.mEventType = "thirdLogin";
                report.mSucceed = 2;
                report.mUserInfo = thirdToken;
                LoginLog.fail(AuthCore.TAG, "QuickBindLgn", "QuickBindLgn fail," +
                        "reqId= " + requestId + ",svcSdkCode:" + mErrCode + ",svcSrvCode: " + mErrCode1 +
                        ",svcEx:" + e.getMessage());
                // Adds a log line when the device address is IPv6; it does not change what the
                // caller receives.
                if (IpUtils.getIPAddress(appContext).isIPv6) {
                    LoginLog.fail(AuthCore.TAG, "QuickBindLgn", "TYPE_MOBILE,ipv6");
                }
                LoginLog.printSep(AuthCore.TAG, "QuickBindLgn");
                //回调的第二个参数是errType，第三个参数是errCode（服务器返回的错误时为服务器的错误码）
                if (mErrCode != 1) {
                    // Channel codes other than 1 are forwarded unchanged with their SdkResCode
                    // text; on every transport failure the fifth callback argument is empty.
                    report.mErrType = 1;
                    report.mErrCode = mErrCode;
                    report.mErrDesc = ConstCode.SdkResCode.desc(mErrCode);
                    iThirdLoginCallback.onFail(requestId, 0, mErrCode, ConstCode.SdkResCode.desc(mErrCode), "");
                } else {
                    // Code 1 forwards mErrCode1 instead, with its SrvResCode text, and the report
                    // records errType 2.
                    report.mErrType = 2;
                    report.mErrCode = mErrCode1;
                    report.mErrDesc = ConstCode.SrvResCode.desc(mErrCode1);
                    iThirdLoginCallback.onFail(requestId, 1, mErrCode1, ConstCode.SrvResCode.desc(mErrCode1), "");
                }
                report.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                report.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(report);
                HiidoReport.getInstance().report2Metric(report);
            }
        });

    }
}
