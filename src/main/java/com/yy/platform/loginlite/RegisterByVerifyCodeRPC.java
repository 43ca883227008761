/*
 * Sends a mobile-and-SMS-code registration to the same register service and method that
 * RegisterByPassport uses, and reports the result to an IAuthInfoCallBack. execute() packs the
 * stored fields into a RegisterByCodeReq, calls YYServiceCore.rpcCall with a five-entry retry list
 * and returns its int at once; the anonymous callback later decodes the RegisterByCodeRsp. A
 * CSUCCESS reply saves the credential through AuthInfo and calls onSuccess, while every other
 * server code and every transport failure goes to onFail. Each of these paths also sends a
 * CReportResponse to HiidoReport. There is no second-verification handling here, so a verification
 * reply is just another onFail.
 */
package com.yy.platform.loginlite;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.RegisterByCodeReq;
import com.yy.platform.loginlite.proto.RegisterByCodeRsp;
import com.yy.platform.loginlite.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/******************************************************************
 *
 *  @Description:业务层面短信注册接口
 *
 ******************************************************************/
public class RegisterByVerifyCodeRPC {
    /**
     * Receives only onSuccess or onFail; there is no onNext path here.
     */
    private IAuthInfoCallBack callback;
    private String account;
    private String verifyCode;
    private String password;
    private String dynCode;

    /**
     * Inputs are stored unchecked. account and code go straight to generated protobuf setters in
     * execute, which reject null, while a null pwd or dynamicCode is sent as an empty string.
     */
    public RegisterByVerifyCodeRPC(String mobile, String code, String pwd,
                                   String dynamicCode, IAuthInfoCallBack cb) {
        this.account = mobile;
        this.verifyCode = code;
        this.password = pwd;
        this.dynCode = dynamicCode;
        this.callback = cb;
    }

    /**
     * Unlike the passport request, this one sets no username and no capsupport extmap entry, and
     * its context is RegisterByVerifyCodeRPC.
     */
    public int execute() {
        LoginLog.i("RegisterByVerifyCodeRPC run, account:" + this.account + ", verifyCode:" + this.verifyCode + ", password:" + (this.password == null ? "null" : "******") + ", dynCode:" + this.dynCode);
        final String svn = "UdbApp.RegisterServer.RegisterObj";
        final String sfn = "RegisterByCode";

        //pack protobuf for register service
        RegisterByCodeReq req = RegisterByCodeReq.newBuilder().setContext("RegisterByVerifyCodeRPC")
                .setUser(this.account)
                .setPrheader(AuthInfo.getHeader())
                .setCode(this.verifyCode).setSha1Pwd(this.password == null ? "" : YYLoginliteUtils.getPasswdSha1(this.password))
                .setDynCode(this.dynCode == null ? "" : this.dynCode)
                .build();

        // The region entry is added only if AuthInfo holds one; otherwise the map is sent empty.
        Map<String, String> extend = new HashMap<>();
        String region = AuthInfo.getRegionSet();
        if (region != null) {
            extend.put(AuthInfo.getRegionSetKey(), region);
        }

        RPCTask.RequestParam requestParam = new RPCTask.RequestParam("", svn, sfn, req.toByteArray(), "", extend, null, null);

        // Five copies of 10000, handed to rpcCall under retrystrategy together with neverbind.
        ArrayList<Integer> retryStrategy = new ArrayList<Integer>(Collections.nCopies(5, 10000));

        Bundle taskAttr = new Bundle();
        taskAttr.putBoolean("neverbind", true);
        taskAttr.putIntegerArrayList("retrystrategy", retryStrategy);

        long bTime = System.currentTimeMillis();
        // Both callbacks capture bTime, so mRtt spans from just before this call until the
        // callback runs.
        return YYServiceCore.getInstance().rpcCall(requestParam, taskAttr, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int reqID, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                long tDiff = eTime - bTime;
                HiidoReport.CReportResponse response = new HiidoReport.CReportResponse();
                response.mRtt = tDiff;
                response.mEventType = "RegisterByVerifyCodeRPC";
                response.mSucceed = 2;
                response.mUserInfo = account;
                LoginLog.i("RegisterByVerifyCodeRPC for service fail, reqId= " + reqID + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Any svcSdkCode but 1 is passed on as SERVICE_SDK_CODE with report type 1. At
                // exactly 1 the server code is used instead: (1, 7) gives SERVICE_SRV_CODE 7 with
                // report type 2.
                if (svcSdkCode != 1) {
                    response.mErrType = 1;
                    response.mErrCode = svcSdkCode;
                    response.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqID, ResCodeDef.Type.SERVICE_SDK_CODE, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    response.mErrType = 2;
                    response.mErrCode = svcSrvCode;
                    response.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqID, ResCodeDef.Type.SERVICE_SRV_CODE, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                int isOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                response.mNetOptimize = isOptimize;
                response.mTraceId = traceId;

                HiidoReport.getInstance().report2Hido(response);
                HiidoReport.getInstance().report2Metric(response);
            }

            @Override
            public void onSuccess(int reqID, String traceId, RPCTask.ResponseParam respData) {

                try {

                    long eTime = System.currentTimeMillis();
                    long tDiff = eTime - bTime;
                    HiidoReport.CReportResponse response = new HiidoReport.CReportResponse();
                    response.mRtt = tDiff;
                    response.mEventType = "RegisterByVerifyCodeRPC";
                    response.mUserInfo = account; ;

                    RegisterByCodeRsp.Builder be = RegisterByCodeRsp.newBuilder();
                    // A parse failure throws InvalidProtocolBufferException here, skipping both
                    // the success handling and reporting.
                    be.mergeFrom(respData.mResponseData);
                    RegisterByCodeRsp rsp = be.build();
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        LoginLog.i("RegisterByVerifyCodeRPC success, account:" + account);
                        response.mErrCode = ResCodeDef.AuthErrorCode.SUCCESS;
                        response.mErrType = 0;
                        response.mSucceed = 0;
                        YYInfo ruleInfo = new YYInfo();
                        UserInfoUtils.unPack(rsp.getUserData(), ruleInfo);
                        ruleInfo.mTS = rsp.getServerTime();
                        // AuthInfo stores the server time multiplied by 1000; for example, 1700
                        // becomes 1700000.
                        AuthInfo.saveAuth(ruleInfo.mUid, ruleInfo.mCredit, ruleInfo.mTS * 1000L);
                        callback.onSuccess(reqID, ruleInfo);
                    } else {
                        response.mErrType = ResCodeDef.Type.AUTH_SRV_REGISTER_CODE;
                        response.mErrCode = rsp.getErrcodeValue();
                        response.mSucceed = 2;
                        response.mErrDesc = rsp.getDescription();

                        LoginLog.i("RegisterByVerifyCodeRPC failed, account:" + account + ", errType:" + response.mErrType + ", resCode:" + response.mErrCode);
                        callback.onFail(reqID, ResCodeDef.Type.AUTH_SRV_CODE, response.mErrCode, rsp.getDescription());
                    }
                    int isOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    response.mNetOptimize = isOptimize;
                    response.mTraceId = traceId;

                    HiidoReport.getInstance().report2Hido(response);
                    HiidoReport.getInstance().report2Metric(response);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("RegisterByVerifyCodeRPC failed, account:" + account + ", reqId=" + reqID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqID, ResCodeDef.Type.AUTH_SDK_CODE, ResCodeDef.AuthSdkErrorCode.InvalidProtocol, e.getMessage());
                } catch (NumberFormatException e) {
                    LoginLog.i("RegisterByVerifyCodeRPC failed, account:" + account + ", reqId=" + reqID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqID, ResCodeDef.Type.AUTH_SDK_CODE, ResCodeDef.AuthSdkErrorCode.InvalidProtocol, e.getMessage());
                }
            }
        });
    }
}
