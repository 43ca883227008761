/*
 * Sends a request to change a password using a verification code over the YYServiceCore RPC
 * channel, and reports each outcome twice: once to the caller's IBaseCallBack and once to
 * HiidoReport. The constructor only stores the inputs. execute builds a ModifyPwdByCodeReq, issues
 * one rpcCall and returns at once. The anonymous callback fires later, on either a reply or a
 * transport failure. Both paths use the start time captured before the call, so every report
 * carries a round-trip time.
 */
package com.yy.platform.loginlite;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.ModifyPwdByCodeReq;
import com.yy.platform.loginlite.proto.ModifyPwdByCodeRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModifyPwdByVerifyCodeRPC {

    private String account;
    private String verifyCode;
    private String password;
    private String otp;
    private String dynCode;
    private IBaseCallBack callback;

    public ModifyPwdByVerifyCodeRPC(String account, String verifyCode, String password, String otp, String dynCode, IBaseCallBack callback) {
        this.account = account;
        this.verifyCode = verifyCode;
        this.password = password;
        this.otp = otp;
        this.dynCode = dynCode;
        this.callback = callback;
    }


    /**
     * Returns the id from rpcCall, not a result; the outcome arrives later through callback, which
     * gets that same id in onSuccess or onFail.
     */
    public int execute() {
        // The password and otp are logged only as null or not null, so their values never reach
        // the log.
        LoginLog.i("ModifyPwdByVerifyCodeRPC run, account:" + account + ", verifyCode:" + verifyCode + ", password:" + (password == null ? "null" : " not null") + ", otp:" + (otp == null ? "null" : " not null") + ", dynCode:" + dynCode);

        // Null otp, dynCode and password become empty strings, because protobuf string setters
        // throw on null; account and verifyCode are set as given, so they must be non-null. A
        // non-null password goes in only as the output of YYLoginliteUtils.getPasswdSha1.
        ModifyPwdByCodeReq req = ModifyPwdByCodeReq.newBuilder()
                .setContext("ModifyPwdByVerifyCodeRPC")
                .setUser(account)
                .setPrheader(AuthInfo.getHeader())
                .setOtp(null == otp ? "" : otp)
                .setDynCode(null == dynCode ? "" : dynCode)
                .setSha1Pwd(null == password ? "" : YYLoginliteUtils.getPasswdSha1(password))
                .setCode(verifyCode)
                .build();

        // The region entry is added only when AuthInfo has a region set; otherwise an empty map is
        // sent.
        Map<String, String> extie = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extie.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        RPCTask.RequestParam requestParam = new RPCTask.RequestParam("", "UdbApp.RegisterServer.RegisterObj", "ModifyPwdByCode", req.toByteArray(), "", extie, null, null);

        // Five entries of 10000 each, [10000, 10000, 10000, 10000, 10000], handed to the RPC layer
        // under the retrystrategy key.
        ArrayList<Integer> sBRetryStrategy5s = new ArrayList<>(Collections.nCopies(5, new Integer(10 * 1000)));
        Bundle options = new Bundle();
        options.putBoolean("neverbind", true);
        options.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);
        // Captured just before rpcCall; both callbacks subtract it from the current time, so a
        // reply 350 ms later gives mRtt = 350.
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(requestParam, options, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onSuccess(int requestID, String mTraceId, RPCTask.ResponseParam response) {
                try {
                    long rtt = System.currentTimeMillis() - bTime;
                    HiidoReport.CReportResponse report = new HiidoReport.CReportResponse();
                    report.mRtt = rtt;
                    report.mEventType = "ModifyPwdByVerifyCodeRPC";
                    report.mUserInfo = account;

                    // A malformed reply throws InvalidProtocolBufferException, which is caught
                    // below; the caller then gets errType 3 and code -10, and no report is sent.
                    ModifyPwdByCodeRsp rsp = ModifyPwdByCodeRsp.newBuilder().mergeFrom(response.mResponseData).build();
                    // Only CSUCCESS counts as success. Any other server code goes to the caller
                    // with errType 4 and the raw errcode value, while the report records errType 5
                    // and mSucceed 2.
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        report.mErrCode = 0;
                        report.mErrType = 0;
                        report.mSucceed = 0;
                        LoginLog.i("ModifyPwdByVerifyCodeRPC success, account:" + account);
                        callback.onSuccess(requestID);
                    } else {
                        report.mErrType = 5;
                        report.mErrCode = rsp.getErrcodeValue();
                        report.mSucceed = 2;
                        report.mErrDesc = rsp.getDescription();

                        LoginLog.i("ModifyPwdByVerifyCodeRPC failed, account:" + account + ", errType:" + report.mErrType + ", resCode:" + report.mErrCode);
                        callback.onFail(requestID, 4, report.mErrCode, rsp.getDescription());
                    }
                    report.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    report.mTraceId = mTraceId;
                    HiidoReport.getInstance().report2Hido(report);
                    HiidoReport.getInstance().report2Metric(report);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("ModifyPwdByVerifyCodeRPC failed, account:" + account + ", reqId=" + requestID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(requestID, 3, -10, e.getMessage());
                } catch (NumberFormatException e) {
                    LoginLog.i("ModifyPwdByVerifyCodeRPC failed, account:" + account + ", reqId=" + requestID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(requestID, 3, -10, e.getMessage());
                }
            }

            @Override
            public void onFail(int requestId, String mTraceId, int mErrCode, int mErrCode1, Exception e) {
                long rtt = System.currentTimeMillis() - bTime;
                HiidoReport.CReportResponse report = new HiidoReport.CReportResponse();
                report.mRtt = rtt;
                report.mEventType = "ModifyPwdByVerifyCodeRPC";
                report.mSucceed = 2;
                report.mUserInfo = account;

                LoginLog.i("ModifyPwdByVerifyCodeRPC for service fail, reqId= " + requestId + ",svcSdkCode:" + mErrCode + ",svcSrvCode: " + mErrCode1 + ",svcEx:" + e.getMessage());

                // A channel code other than 1 is forwarded unchanged with errType 0 and its
                // SdkResCode text. Code 1 forwards the second code, mErrCode1, with errType 1 and
                // its SrvResCode text. The report marks these two cases as errType 1 and 2.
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
