/*
 * Verifies an email code by making an RPC to the register service through YYServiceCore and
 * reports the result to an IBaseCallBack. execute builds a VerifyEmailCodeReq, adds an optional
 * region-set context entry, attaches a retry strategy and posts the call, returning whatever
 * rpcCall returns. Each outcome is timed from just before posting and mapped to a callback
 * errType: 0 for SDK-side failures, 1 for service failures, 4 for a response whose code is not
 * success, and 3 for a response that cannot be parsed. Every outcome except a parse failure also
 * sends a HiidoReport record.
 */
package com.yy.platform.loginlite;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.BusiType;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.VerifyEmailCodeReq;
import com.yy.platform.loginlite.proto.VerifyEmailCodeRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VerifyEmailCodeRPC {
    /**
     * The fields are set once in the constructor and read by execute and its callbacks, which
     * report this email in the logs and in HiidoReport.
     */
    private String email;
    private String verifyCode;
    private int useType;
    private String otp;
    private String dynCode;
    private IBaseCallBack callback;

    public VerifyEmailCodeRPC(String email, String verifyCode, int useType, String otp, String dynCode, IBaseCallBack callback) {
        this.email = email;
        this.verifyCode = verifyCode;
        this.useType = useType;
        this.otp = otp;
        this.dynCode = dynCode;
        this.callback = callback;
    }

    public int execute() {
        // verification code and otp are secrets, so only their presence is logged
        LoginLog.i("VerifyEmailCodeRPC run, email:" + this.email + ", verifyCode:" + (this.verifyCode == null ? "null" : "***") + ", useType:" + useType + ", otp:" + (otp == null ? "null" : "***") + ", dynCode:" + dynCode);
        // useType must be a valid BusiType number, because forNumber returns null for unknown
        // numbers and the builder rejects null. A null otp or dynCode is sent as "".
        VerifyEmailCodeReq verifyEmailCodeReq =
                VerifyEmailCodeReq
                        .newBuilder()
                        .setContext("VerifyEmailCodeRPC")
                        .setEmail(this.email)
                        .setPrheader(AuthInfo.getHeader())
                        .setType(BusiType.forNumber(useType))
                        .setOtp(otp != null ? otp : "")
                        .setDynCode(dynCode != null ? dynCode : "")
                        .setCode(this.verifyCode)
                        .build();

        // The region-set entry is added only when AuthInfo has one; otherwise the context map is
        // sent empty.
        Map<String, String> thriftContext = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            thriftContext.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        RPCTask.RequestParam requestParam =
                new RPCTask.RequestParam(
                        "",
                        "UdbApp.RegisterServer.RegisterObj",
                        "VerifyEmailCode",
                        verifyEmailCodeReq.toByteArray(),
                        "",
                        thriftContext, null, null);
        // nCopies returns an immutable list, so its five entries are copied into an ArrayList,
        // which is what putIntegerArrayList requires.
        ArrayList<Integer> strategylist = new ArrayList<Integer>(Collections.nCopies(5, new Integer(10000)));
        Bundle bundle = new Bundle();
        bundle.putBoolean("neverbind", true);
        bundle.putIntegerArrayList("retrystrategy", strategylist);
        // Both callbacks measure the round-trip time from this moment.
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(requestParam, bundle, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int reqId, String mTraceId, int mErrCode, int srvCode, Exception e) {
                long eTime = System.currentTimeMillis();
                HiidoReport.CReportResponse hiidoResponse = new HiidoReport.CReportResponse();
                hiidoResponse.mRtt = eTime - bTime;
                hiidoResponse.mEventType = "VerifyEmailCodeRPC";
                hiidoResponse.mSucceed = 2;
                hiidoResponse.mUserInfo = VerifyEmailCodeRPC.this.email;
                LoginLog.i("VerifyEmailCodeRPC for service fail, reqId= " + reqId + ",svcSdkCode:" +
                        mErrCode + ",svcSrvCode: " + srvCode + ",svcEx:" + e.getMessage());
                // An SDK code other than 1 means the failure happened on the SDK side: the
                // callback gets errType 0 and the report gets 1. Code 1 moves the blame to the
                // server's srvCode: the callback gets errType 1 and the report gets 2.
                if (mErrCode != 1) {
                    hiidoResponse.mErrType = 1;
                    hiidoResponse.mErrCode = mErrCode;
                    hiidoResponse.mErrDesc = ConstCode.SdkResCode.desc(mErrCode);
                    callback.onFail(reqId, 0, mErrCode, ConstCode.SdkResCode.desc(mErrCode));
                } else {
                    hiidoResponse.mErrType = 2;
                    hiidoResponse.mErrCode = srvCode;
                    hiidoResponse.mErrDesc = ConstCode.SrvResCode.desc(srvCode);
                    callback.onFail(reqId, 1, srvCode, ConstCode.SrvResCode.desc(srvCode));
                }
                // The report is sent after the callback has already returned.
                hiidoResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                hiidoResponse.mTraceId = mTraceId;
                HiidoReport.getInstance().report2Hido(hiidoResponse);
                HiidoReport.getInstance().report2Metric(hiidoResponse);
            }

            @Override
            public void onSuccess(int reqId, String mTraceId, RPCTask.ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    HiidoReport.CReportResponse hiidoResponse = new HiidoReport.CReportResponse();
                    hiidoResponse.mRtt = eTime - bTime;
                    hiidoResponse.mEventType = "VerifyEmailCodeRPC";
                    hiidoResponse.mUserInfo = VerifyEmailCodeRPC.this.email;
                    // A body that cannot be parsed throws here, before any report is sent, so that
                    // outcome reaches only the callback (errType 3, code -10) and never
                    // HiidoReport.
                    VerifyEmailCodeRsp verifyEmailCodeRsp =
                            VerifyEmailCodeRsp
                                    .newBuilder()
                                    .mergeFrom(responseParam.mResponseData)
                                    .build();
                    if (verifyEmailCodeRsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        hiidoResponse.mErrCode = 0;
                        hiidoResponse.mErrType = 0;
                        hiidoResponse.mSucceed = 0;
                        LoginLog.i("VerifyEmailCodeRPC success, email:" + VerifyEmailCodeRPC.this.email);
                        callback.onSuccess(reqId);
                    } else {
                        // The report uses errType 5 while the callback gets 4, with the same
                        // server code and description in both.
                        hiidoResponse.mErrType = 5;
                        hiidoResponse.mErrCode = verifyEmailCodeRsp.getErrcodeValue();
                        hiidoResponse.mSucceed = 2;
                        hiidoResponse.mErrDesc = verifyEmailCodeRsp.getDescription();
                        LoginLog.i("VerifyEmailCodeRPC failed, email:" + VerifyEmailCodeRPC.this.email + ", errType:" + hiidoResponse.mErrType + ", resCode:" + hiidoResponse.mErrCode);
                        callback.onFail(reqId, 4, hiidoResponse.mErrCode, verifyEmailCodeRsp.getDescription());
                    }

                    hiidoResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    hiidoResponse.mTraceId = mTraceId;
                    HiidoReport.getInstance().report2Hido(hiidoResponse);
                    HiidoReport.getInstance().report2Metric(hiidoResponse);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("VerifyEmailCodeRPC failed, email:" + VerifyEmailCodeRPC.this.email + ", reqId=" + reqId + "," +
                            "exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, -10, e.getMessage());
                } catch (NumberFormatException e) {
                    LoginLog.i("VerifyEmailCodeRPC failed, email:" + VerifyEmailCodeRPC.this.email + ", reqId=" + reqId + "," +
                            "exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, -10, e.getMessage());
                }
            }
        });
    }
}
